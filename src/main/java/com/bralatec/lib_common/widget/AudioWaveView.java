/*
 * Custom view that renders the tail of a shared list of 16-bit samples as vertical bars around the
 * centre line, STEP pixels apart, newest at the right edge. The view locks the list while reading
 * or clearing it. startView begins a loop in which each onDraw schedules the next frame; pausing,
 * stopView and detaching break that loop, and stopView also empties the list.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_common.R;
import com.shuyu.waveview.BaseRecorder;

import java.util.ArrayList;

/**
 * Draws the samples of the recorder's data list (getRecList, filled by the recorder) as a wave,
 * newest at the right, one bar per pixel column step. It redraws every frame between startView
 * and stopView unless paused.
 */
public class AudioWaveView extends View {

    /**
     * Horizontal pixels per bar, so the view shows the latest width / 4 samples.
     */
    private static final int STEP = 4;

    private final ArrayList<Short> mRecList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseRecorder mBaseRecorder;
    private boolean mRunning;
    private boolean mPause;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The list the recorder adds samples to; the view reads it under its lock.
     */
    public ArrayList<Short> getRecList() {
        return mRecList;
    }

    public void setBaseRecorder(BaseRecorder baseRecorder) {
        mBaseRecorder = baseRecorder;
    }

    public void startView() {
        mRunning = true;
        postInvalidateOnAnimation();
    }

    public void stopView() {
        mRunning = false;
        synchronized (mRecList) {
            mRecList.clear();
        }
        // One last draw after clearing shows flat bars; with mRunning false it schedules no
        // further frame.
        invalidate();
    }

    public void setPause(boolean pause) {
        mPause = pause;
        // Resuming must restart the loop, because onDraw stopped reposting while paused.
        if (!pause && mRunning) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = getPaddingTop() + height / 2f;
        int bars = width / STEP;
        synchronized (mRecList) {
            int size = mRecList.size();
            for (int i = 0; i < bars; i++) {
                // Width 400 gives 100 bars. With 250 samples the indices run 150 to 249; with 30
                // samples the first 70 are negative and draw as silence.
                int index = size - bars + i;
                float amplitude = 0;
                if (index >= 0 && index < size) {
                    // Scaled so full scale reaches half the height: sample 16384 in a 200 px view
                    // gives about 50 px above and below centre.
                    amplitude = Math.abs(mRecList.get(index)) / (float) Short.MAX_VALUE * height / 2f;
                }
                float x = getPaddingLeft() + i * STEP;
                // The bottom end stays at least 1 px below centre, so a silent bar still shows as
                // a round-capped dot.
                canvas.drawLine(x, centerY - amplitude, x, centerY + Math.max(amplitude, 1), mPaint);
            }
        }
        if (mRunning && !mPause) {
            postInvalidateOnAnimation();
        }
    }
}
