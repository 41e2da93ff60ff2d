package com.bralatec.lib_base.util;

import android.view.View;

public class ClickUtil {
    /**
     * Calls onDoubleClick when triggerClickCount clicks arrive, each within the interval of the
     * previous one. A lone click calls onFirstClick after the interval.
     */
    public static abstract class OnDoubleClickListener implements View.OnClickListener {

        private final static long INTERVAL_DEFAULT_VALUE = 666;
        private final int mTriggerClickCount;
        private final long mClickInterval;
        private long mLastClickTime;
        private int mClickCount;
        private Runnable mRun;

        public OnDoubleClickListener(int triggerClickCount) {
            this(triggerClickCount, INTERVAL_DEFAULT_VALUE);
        }

        /**
         * @param triggerClickCount This count tells when to confirm the user clicks repeatedly.
         *                          If this count <= 1, onDoubleClick(View) will be triggered immediately.
         * @param clickInterval the interval between the clicks.
         */
        public OnDoubleClickListener(int triggerClickCount, long clickInterval) {
            mTriggerClickCount = triggerClickCount;
            mClickInterval = clickInterval;
        }

        @Override
        public void onClick(final View v) {
            // No counting and no onFirstClick here: every click fires onDoubleClick.
            if (mTriggerClickCount <= 1) {
                onDoubleClick(v);
                return;
            }

            long currClickTime = System.currentTimeMillis();
            // The gap is measured from the previous click, not the first. mLastClickTime starts at
            // 0, so the very first click always takes the else branch.
            if (currClickTime - mLastClickTime < mClickInterval) {
                mClickCount++;

                if (mRun != null) {
                    v.removeCallbacks(mRun);
                    // if user clicks soon, remove the runnable set with this delayed click event.
                    mRun = null;
                }

                // Fires only at the exact count. With trigger 2 and 666 ms, clicks at 0 and 400
                // fire once. A third click at 900 does nothing until a longer gap resets the
                // count.
                if (mClickCount == mTriggerClickCount) {
                    onDoubleClick(v);
                }

            } else {
                mClickCount = 1;
                // The lambda reads mClickCount when it runs. Any quicker click cancels it first,
                // so it reports 1.
                mRun = () -> onFirstClick(v, mClickCount);
                v.postDelayed(mRun, mClickInterval);
            }

            mLastClickTime = currClickTime;
        }

        /**
         * This method will be triggered when the user clicks repeatedly within ${mClickInterval}.
         * @param view The view user just clicks.
         */
        public abstract void onDoubleClick(View view);

        /**
         * This method will be triggered when the user clicked once and no further click followed within the interval.
         *
         * @param view The view user just clicks.
         * @param    clickTime the clicks that user perform about the view
         */
        public abstract void onFirstClick(View view, int clickTime);
    }
}
