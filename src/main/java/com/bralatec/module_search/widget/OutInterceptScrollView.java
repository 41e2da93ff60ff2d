/*
 * A ScrollView that takes vertical drags away from its children while its scroll offset has not
 * passed the child tagged "fix". After each layout change, onLayout looks for that tagged child
 * among the children of the first child. onInterceptTouchEvent compares each move with the touch
 * point from the previous event to decide whether to steal the gesture.
 */
package com.bralatec.module_search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bralatec.lib_base.logger.LogUtils;

public class OutInterceptScrollView extends ScrollView {
    private int lastInterceptX = 0;
    private int lastInterceptY = 0;
    String TAG = "OutInterceptScrollView";
    private View fixView;

    public OutInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The first child is cast to ViewGroup, so a first child of any other type throws
            // ClassCastException here.
            ViewGroup viewGroup = (ViewGroup) this.getChildAt(0);
            if (viewGroup != null) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    // Only direct children of the first child are searched, and if several carry
                    // the tag, the last one found is kept.
                    if (viewGroup.getChildAt(i).getTag() != null && viewGroup.getChildAt(i).getTag().equals("fix")) {
                        fixView = viewGroup.getChildAt(i);
                        LogUtils.e(TAG, "有值");
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                LogUtils.e(TAG, "scrollView  getScrollY==>" + this.getScrollY());
                int deltaX = x - lastInterceptX;
                int deltaY = y - lastInterceptY;
                // The move counts as vertical when |dx| < |dy|; for example, dx=3 and dy=-10 gives
                // 3-10 < 0.
                if (Math.abs(deltaX) - Math.abs(deltaY) < 0) {
                    // With the fix view at y 350, a scroll offset of 200 intercepts, while at 400
                    // the children keep the touch.
                    if (fixView != null && getScrollY() <= this.fixView.getY()) {
                        intercept = true;
                        LogUtils.e(TAG, "getScrollY-->" + fixView.getScrollY() + "  getY()=" + fixView.getY());
                        LogUtils.e(TAG, "拦截");
                    } else {
                        intercept = false;
                        LogUtils.e(TAG, "不拦截===》" + (fixView != null));
                    }
                } else {
                    intercept = false;
                    LogUtils.e(TAG, "不拦截===》" + (fixView != null));
                }

                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // The super call lets ScrollView record where the gesture starts, so it can scroll
                // once a later move is intercepted; returning false still passes the down event on
                // to the children.
                super.onInterceptTouchEvent(ev);
                intercept = false;
                break;
            }
            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
        }
        // This is stored after every action, so the next move's delta is measured from the
        // previous event.
        lastInterceptX = x;
        lastInterceptY = y;
        return intercept;
    }
}
