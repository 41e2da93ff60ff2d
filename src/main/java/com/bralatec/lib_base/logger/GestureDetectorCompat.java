package com.bralatec.lib_base.logger;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A {@link GestureDetector} that also counts consecutive taps: taps follow each other when each
 * comes within the tap interval (the double-tap timeout, unless set). From the target count on,
 * every further tap of the run is reported with its count, so a listener can tell 5 taps from 8.
 */
public class GestureDetectorCompat {

    public interface OnNTapListener {
        /**
         * @param tapCount the taps of the current run, at least the target count
         * @return true if the tap was handled
         */
        boolean onNTapTriggered(int tapCount);
    }

    private final GestureDetector mDetector;
    private OnNTapListener mOnNTapListener;
    private int mTargetTapCount = 2;
    private long mTapInterval = ViewConfiguration.getDoubleTapTimeout();
    private int mTapCount;
    private long mLastTapTime;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        mDetector = new GestureDetector(context, listener);
    }

    public void setOnNTapListener(OnNTapListener listener) {
        mOnNTapListener = listener;
    }

    public void setTargetTapCount(int targetTapCount) {
        mTargetTapCount = Math.max(1, targetTapCount);
    }

    public int getTargetTapCount() {
        return mTargetTapCount;
    }

    /**
     * The longest time in milliseconds between two taps of one run.
     */
    public void setTapInterval(long tapInterval) {
        mTapInterval = tapInterval;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            long now = SystemClock.uptimeMillis();
            mTapCount = now - mLastTapTime <= mTapInterval ? mTapCount + 1 : 1;
            mLastTapTime = now;
            if (mTapCount >= mTargetTapCount && mOnNTapListener != null) {
                handled |= mOnNTapListener.onNTapTriggered(mTapCount);
            }
        }
        return handled;
    }
}
