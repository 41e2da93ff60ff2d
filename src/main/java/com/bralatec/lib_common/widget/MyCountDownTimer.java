/*
 * Runs a countdown on the main thread's Looper, posting one Handler message per tick, and supports
 * pause, resume and cancel. Subclasses implement onStart, onTick and onFinish, and an optional
 * Callback receives the same events; each event calls the subclass hook first, then the callback.
 * All timing uses SystemClock.elapsedRealtime, and the shared flags mCancelled and mPaused decide
 * whether a queued message still acts.
 */
package com.bralatec.lib_common.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class MyCountDownTimer {

    private static final int MSG = 1;

    protected final long mMillisInFuture;

    protected final long mCountdownInterval;

    protected long mStopTimeInFuture;

    protected long mStartedAt;

    /**
     * mFinished is set only after onFinish and its callback return, so isFinished reads false
     * inside them; cancel never sets it.
     */
    protected boolean mCancelled = false;
    protected boolean mPaused = false;
    protected boolean mFinished = false;

    private Callback mCallback;
    /**
     * Time left, saved by pause and used by resume; it stays 0 until the first pause.
     */
    private long mRemainDuration;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onStart();

    /**
     * Removes any queued tick, so no further onTick or onFinish runs until start is called again.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);

        onCancel();

        if (mCallback != null) {
            mCallback.onCancel(this);
        }
    }

    public void onCancel() {
    }

    public final synchronized MyCountDownTimer start() {
        mCancelled = false;
        mPaused = false;
        mFinished = false;

        // A zero or negative duration finishes at once: onStart is not called, no message is
        // posted and mStartedAt keeps its old value.
        if (mMillisInFuture <= 0) {
            onFinish();

            if (mCallback != null) {
                mCallback.onFinish(this);

            }

            mFinished = true;

            return this;
        }

        mStartedAt = SystemClock.elapsedRealtime();

        onStart();

        if (mCallback != null) {
            mCallback.onStart(this);
        }

        // The end time is taken after onStart and its callback, so time they spend does not
        // shorten the countdown. The first message is sent with no delay, so onTick fires almost
        // at once with close to the full duration.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));

        return this;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract boolean onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Saves stop time minus now; if the countdown already ran out, this is zero or negative, and
     * resume then returns false.
     */
    public long pause() {
        mRemainDuration = mStopTimeInFuture - SystemClock.elapsedRealtime();
        mPaused = true;
        mHandler.removeMessages(MSG);

        onPause(mRemainDuration);

        if (mCallback != null) {
            mCallback.onPause(this, this.mRemainDuration);
        }

        return mRemainDuration;
    }

    public void onPause(long remainDuration) {
    }

    /**
     * Computed live from the stop time, so during a pause it keeps falling, while resume restores
     * the amount saved by pause.
     */
    public long getRemainDuration() {
        return mStopTimeInFuture - SystemClock.elapsedRealtime();
    }

    /**
     * Returns false without acting when no positive duration was saved, including before the first
     * pause.
     */
    public boolean resume() {
        if (mRemainDuration <= 0) {
            return false;
        }

        mStopTimeInFuture = SystemClock.elapsedRealtime() + mRemainDuration;
        mPaused = false;

        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        onResume();

        if (mCallback != null) {
            mCallback.onResume(this);
        }


        return true;
    }

    public void onResume() {
    }

    public long getStartedAt() {
        return mStartedAt;
    }

    /**
     * Bound to the main Looper, so ticks and the finish run on the main thread whichever thread
     * called start; handling locks the timer, as start and cancel do.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            synchronized (MyCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                if (mPaused) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();

                    if (mCallback != null) {
                        mCallback.onFinish(MyCountDownTimer.this);
                    }

                    mFinished = true;
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    boolean next = onTick(millisLeft);

                    if (mCallback != null) {
                        mCallback.onTick(MyCountDownTimer.this, millisLeft);
                    }

                    // onTick returning false stops the timer early: it is marked finished, but
                    // onFinish is not called.
                    if (!next) {
                        mHandler.removeMessages(MSG);
                        mFinished = true;
                        return;
                    }

                    // take into account user's onTick taking time to execute
                    long delay = SystemClock.elapsedRealtime() - lastTickStart;

                    // The next message aims at the next interval boundary. With interval 1000 and
                    // millisLeft 5000, a 150 ms tick gives 850, and a 2300 ms tick gives -1300,
                    // raised by 1000 twice to 700. With millisLeft 400, a 50 ms tick gives 350,
                    // which lands at the end time, where the next message finishes.
                    if (millisLeft < mCountdownInterval) {
                        delay = millisLeft - delay;

                        if (delay < 0) delay = 0;
                    } else {
                        delay = mCountdownInterval - delay;

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += mCountdownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }

        }
    };

    /**
     * Each method receives the timer, so one callback can serve several timers.
     */
    public interface Callback {

        void onStart(MyCountDownTimer timer);

        void onFinish(MyCountDownTimer timer);

        void onCancel(MyCountDownTimer timer);

        void onPause(MyCountDownTimer myCountDownTimer, long remainDuration);

        void onResume(MyCountDownTimer myCountDownTimer);

        void onTick(MyCountDownTimer myCountDownTimer, long duration);
    }

    /**
     * No-op Callback to extend when only some events matter.
     */
    public static class DefaultCallback implements Callback {

        @Override
        public void onStart(MyCountDownTimer timer) {

        }

        @Override
        public void onFinish(MyCountDownTimer timer) {

        }

        @Override
        public void onCancel(MyCountDownTimer timer) {

        }



        @Override
        public void onPause(MyCountDownTimer timer, long remainDuration) {

        }

        @Override
        public void onResume(MyCountDownTimer timer) {

        }

        @Override
        public void onTick(MyCountDownTimer timer, long duration) {

        }
    }
}
