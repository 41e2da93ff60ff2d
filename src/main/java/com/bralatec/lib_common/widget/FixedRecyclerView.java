package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that can sit inside a parent scrolling the same (horizontal) way: after
 * setupHorizontalWithSameDirectionParent it keeps a horizontal drag to itself while it can still
 * scroll in that direction, and lets the parent take over at its ends or for vertical drags.
 * After setupVerticalWithHorizontalViewPager a vertical list inside a horizontal pager keeps vertical
 * drags and leaves horizontal ones to the pager.
 */
public class FixedRecyclerView extends RecyclerView {

    private boolean mHorizontalWithSameDirectionParent;
    private boolean mVerticalWithHorizontalViewPager;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public FixedRecyclerView(Context context) {
        this(context, null);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setupHorizontalWithSameDirectionParent() {
        mHorizontalWithSameDirectionParent = true;
    }

    public void setupVerticalWithHorizontalViewPager() {
        mVerticalWithHorizontalViewPager = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHorizontalWithSameDirectionParent || mVerticalWithHorizontalViewPager) {
            ViewParent parent = getParent();
            if (parent != null) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = ev.getX() - mDownX;
                        float dy = ev.getY() - mDownY;
                        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                            boolean horizontal = Math.abs(dx) > Math.abs(dy);
                            // Dragging right shows earlier items, which needs scrolling towards -1.
                            boolean canScroll = canScrollHorizontally(dx > 0 ? -1 : 1);
                            parent.requestDisallowInterceptTouchEvent(mHorizontalWithSameDirectionParent
                                    ? horizontal && canScroll : !horizontal);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        parent.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
