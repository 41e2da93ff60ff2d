/*
 * Extends NestedScrollView with two switches: a listener typed on this class that hears every
 * scroll-position change from onScrollChanged, and a flag that makes both touch hooks return false
 * so touch drags no longer scroll it.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports its scroll position to a listener typed on this class, and whose
 * touch scrolling can be switched off.
 */
public class NestedScrollViewEx extends NestedScrollView {

    private OnScrollChangeListener mOnScrollChangeListener;
    private boolean mScrollEnable = true;

    public NestedScrollViewEx(Context context) {
        super(context);
    }

    public NestedScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An overload beside NestedScrollView's own setter, which takes a different listener type;
     * since super.onScrollChanged still runs, both listeners can be set and both fire.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    /**
     * Gates touch only; scrollTo and smoothScrollTo still move the content.
     */
    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled it never intercepts, so child views keep the drag.
        return mScrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnable && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollViewEx v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
