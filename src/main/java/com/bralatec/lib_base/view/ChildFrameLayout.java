package com.bralatec.lib_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout for horizontally scrolling content (e.g. a horizontal list) nested in a parent
 * that scrolls too (a ViewPager, a list): horizontal drags stay here, vertical drags go to the
 * parent, as in {@link ChildViewPager}.
 */
public class ChildFrameLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDirectionDecided;

    public ChildFrameLayout(Context context) {
        this(context, null);
    }

    public ChildFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * A down claims the gesture; once the drag passes the touch slop, a mostly vertical one is
     * handed back to the parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDirectionDecided = false;
                requestParentDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDirectionDecided) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    if (dx >= mTouchSlop || dy >= mTouchSlop) {
                        mDirectionDecided = true;
                        requestParentDisallowIntercept(dx > dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallowIntercept(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
