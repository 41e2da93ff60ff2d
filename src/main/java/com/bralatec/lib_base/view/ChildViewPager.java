/*
 * A ViewPager meant to sit inside another scrolling parent, deciding per gesture whether the
 * parent may take the touch over. It blocks parent interception on down, and once accumulated
 * movement passes the touch slop it locks the gesture to vertical or horizontal. Horizontal
 * gestures keep the parent out only while this pager can still scroll in the finger's direction;
 * vertical gestures follow a settable flag.
 */
package com.bralatec.lib_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 *  ViewPager 嵌套ViewPager左右滑动冲突解决
 */
public class ChildViewPager extends FixedViewPager {
    private int mTouchSlop;
    private float xDistance, yDistance, xLast, yLast;
    /**
     * Locked orientation of the current gesture, reset to SCROLL_NONE on each down.
     */
    private int SCROLL_ORIENTATION = 0;
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_VERTICAL = 1;
    private static final int SCROLL_HORIZONTAL = 2;
    private boolean mDisallowInterceptTouchEventForVertical = false;

    public ChildViewPager(Context context) {
        super(context);
        init(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0;
                xLast = ev.getX();
                yLast = ev.getY();

                getParent().requestDisallowInterceptTouchEvent(true);

                SCROLL_ORIENTATION = SCROLL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // Distances accumulate the movement of each event since the down.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);

                if (SCROLL_ORIENTATION == SCROLL_NONE) {
                    // Vertical wins when both sums pass the slop in the same event; with slop 16,
                    // moves of (10, 2) then (8, 3) sum to x 18, y 5 and lock horizontal.
                    if (Math.abs(yDistance) >= mTouchSlop)
                        SCROLL_ORIENTATION = 1;
                    else if (Math.abs(xDistance) >= mTouchSlop)
                        SCROLL_ORIENTATION = 2;
                }

                if (SCROLL_ORIENTATION == SCROLL_HORIZONTAL) {
                    int direction = 0;
                    // A finger moving right brings earlier pages into view, so it maps to
                    // direction -1 for canScrollHorizontally, and moving left maps to 1.
                    if (curX > xLast)
                        direction = -1;
                    if (curX < xLast)
                        direction = 1;

                    if (direction != 0) {
                        // At the first or last page canScroll is false, so the parent may
                        // intercept and the outer pager takes the swipe.
                        boolean canScroll = canScrollHorizontally(direction);
                        getParent().requestDisallowInterceptTouchEvent(canScroll);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (SCROLL_ORIENTATION == SCROLL_VERTICAL) {
                    // Defaults to false, letting the parent intercept vertical gestures.
                    getParent().requestDisallowInterceptTouchEvent(mDisallowInterceptTouchEventForVertical);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                xLast = curX;
                yLast = curY;
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        super.requestDisallowInterceptTouchEvent(b);
    }

    public void setDisallowInterceptTouchEventForVertical(boolean value) {
        mDisallowInterceptTouchEventForVertical = value;
    }
}
