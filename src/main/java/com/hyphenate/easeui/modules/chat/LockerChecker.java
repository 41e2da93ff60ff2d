/*
 * Tracks a count of outstanding locks together with a one-shot timeout that fires on the main
 * thread. The caller sets the count at construction, calls startLock once to arm the timer, calls
 * unlock as each awaited task finishes and polls isLocked. If the timer expires and nothing was
 * cancelled, isTimeoutOut turns true and the callback runs. cancelAll removes the pending timer
 * and drops the callback.
 */
package com.hyphenate.easeui.modules.chat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class LockerChecker {
    private Handler mHandler;

    private int mLockCount;

    private boolean mIsTimeoutOut;

    private long mTimeout;

    private boolean mIsCancelled;

    private TimeoutCallback mTimeoutCallback;

    public LockerChecker(int initialCount, long timeout) {
        mLockCount = initialCount;
        mTimeout = timeout;
    }

    /**
     * mHandler doubles as the started flag, so a second call throws instead of arming a second
     * timer.
     */
    void startLock() {
        if (mHandler != null) {
            //called more than once
            throw new RuntimeException("startLock called again!!");
        }

        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("EaseChatPrimaryMenu", "Handler timeout, mIsCancelled=" + mIsCancelled + " mLockCount=" + mLockCount);

                if (mIsCancelled) {
                    return;
                }

                mIsTimeoutOut = true;

                if (mTimeoutCallback != null) {
                    mTimeoutCallback.onTimeout();
                }
            }
        }, mTimeout);
    }

    void cancelAll() {
        mIsCancelled = true;

        mTimeoutCallback = null;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setTimeoutCallback(TimeoutCallback timeoutCallback) {
        mTimeoutCallback = timeoutCallback;
    }

    void unlock() {
        // Unlocking does not stop the timer. The count may go below zero, and isLocked stays false
        // from zero downward.
        mLockCount--;
    }

    boolean isLocked() {
        return mLockCount > 0;
    }

    boolean isCancelled() {
        return mIsCancelled;
    }

    boolean isTimeoutOut() {
        return mIsTimeoutOut;
    }

    interface TimeoutCallback {
        void onTimeout();
    }
}
