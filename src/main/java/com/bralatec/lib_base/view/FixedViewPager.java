/*
 * A ViewPager whose swiping can be turned off and which swallows some exceptions from its touch
 * and state-restore handling, answering false or keeping its current state instead. It also
 * carries a helper that tracks whether a gesture has become a horizontal drag.
 */
package com.bralatec.lib_base.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class FixedViewPager extends ViewPager {

    private boolean mCanSwipe = true;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A failure to restore saved state is ignored, so the pager keeps whatever state it had.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With swiping off, super is never called, so touches neither turn pages nor are
            // consumed.
            return mCanSwipe && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return mCanSwipe && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            return false;
        }
    }

    public void setCanSwipe(boolean canSwipe) {
        mCanSwipe = canSwipe;
    }


    /**
     * Records the start point on down, marks a drag once horizontal travel exceeds both the touch
     * slop and the vertical travel, and clears the mark on up or cancel.
     */
    public static class InterceptTouchEventHelper {
        private final int mTouchSlop;
        private float startX, startY;
        private boolean mIsDragging;

        public InterceptTouchEventHelper(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Returns false on every path, so a caller using the result never intercepts; only the
         * drag flag changes.
         */
        public boolean onInterceptTouchEvent(ViewGroup root, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    return false;
                }

                float y = event.getY();
                float x = event.getX();
                float xDiff = Math.abs(x - startX);
                float yDiff = Math.abs(y - startY);

                // Example: with slop 16, travel (20, 12) marks a drag; (20, 25) does not, because
                // vertical travel is larger.
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    mIsDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsDragging = false;
                break;
            }

            return false;
        }

    }
}
