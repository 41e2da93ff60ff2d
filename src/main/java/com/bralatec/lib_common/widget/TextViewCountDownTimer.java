/*
 * Shows a MyCountDownTimer's progress on a TextView. onStart disables the view and shows the start
 * text, each tick shows the remaining seconds through the in-progress format, and onFinish or
 * onCancel shows the end text and enables the view again. Every callback first asks the subclass's
 * isUiActive and touches nothing when it returns false.
 */
package com.bralatec.lib_common.widget;

import android.text.TextUtils;
import android.widget.TextView;

public abstract class TextViewCountDownTimer extends MyCountDownTimer {
    private boolean mTickerFinished;
    private TextView mTextView;
    private String mInProgressTextFormat;
    private String mStartText;
    /**
     * 计时结束后的展示文本
     */
    private String mEndText;

    /**
     * 开始的时候展示文本与计时结束后的展示文本是同一个
     */
    public TextViewCountDownTimer(int totalSeconds, TextView textView, String inProgressTextFormat, String startText) {
        // totalSeconds * 1000 is computed as an int, so it only fits up to 2,147,483 seconds;
        // ticks come every 1000 ms.
        super(totalSeconds*1000,1000);
        mTextView = textView;
        mInProgressTextFormat = inProgressTextFormat;
        mStartText = startText;
        mEndText = mStartText;
    }

    public TextViewCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, String inProgressTextFormat,
                                  String startText, String endText) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mInProgressTextFormat = inProgressTextFormat;
        mStartText = startText;
        mEndText = endText;
    }

    public TextViewCountDownTimer(int totalSeconds, TextView textView, String inProgressTextFormat,
                                  String startText, String endText) {
        super(totalSeconds*1000,1000);
        mTextView = textView;
        mInProgressTextFormat = inProgressTextFormat;
        mStartText = startText;
        mEndText = endText;
    }

    @Override
    public boolean onTick(long millisUntilFinished) {
        if (!isUiActive()) {
            return false;
        }

        // Rounds to the nearest second: 4,499 ms shows 4 and 4,500 ms shows 5.
        int seconds = Math.round(((float) millisUntilFinished) / 1000);
        updateText(seconds);
        return true;
    }

    @Override
    public void onFinish() {
        if (!isUiActive()) {
            return;
        }

        mTickerFinished = true;
        // An empty end text leaves the last countdown text in place while still enabling the view.
        if (!TextUtils.isEmpty(mEndText)) {
            mTextView.setText(mEndText);
        }
        mTextView.setEnabled(true);
    }

    @Override
    public void onStart() {
        if (!isUiActive()) {
            return;
        }

        String startText = getStartText(mMillisInFuture);
        if (!TextUtils.isEmpty(startText)) {
            mTextView.setText(startText);
        }
        mTextView.setEnabled(false);
    }

    @Override
    public void onCancel() {
        // The superclass cancel runs before the UI check, so it happens even when the UI is
        // inactive.
        super.onCancel();
        if (!isUiActive()) {
            return;
        }

        if (!TextUtils.isEmpty(mEndText)) {
            mTextView.setText(mEndText);
        }
        mTextView.setEnabled(true);
    }

    protected String getStartText(long millisUntilFinished) {
        return mStartText;
    }

    protected String getUpdateText(int secondsRemaining) {
        // The format gets one int argument, so '%ds' with 42 gives '42s'.
        return String.format(mInProgressTextFormat, secondsRemaining);
    }

    private void updateText(int secondsRemaining) {
        mTextView.setText(getUpdateText(secondsRemaining));
    }

    protected abstract boolean isUiActive();
}
