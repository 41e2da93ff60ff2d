/*
 * Lets a horizontal ViewPager2 nested inside another ViewPager2 scroll without the outer pager
 * stealing the drag. On each touch-down it records whether the outer pager accepts user input and,
 * if it does, switches that input off. Later moves pick an axis once the summed travel reaches the
 * system touch slop. A vertical gesture gives input back to the outer pager; a horizontal one
 * gives it back only when the inner pager cannot scroll further in the drag direction. Up or
 * cancel restores input, and every event still goes on to the normal FrameLayout dispatch.
 */
package com.bralatec.module_im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 解决ViewPager2嵌套时滑动效果的问题
 */
public class MyViewPagerCollaborationLayout extends FrameLayout {
    /**
     * SCROLL_ORIENTATION holds one of these three values; once a gesture leaves SCROLL_NONE it
     * keeps that axis until the next down.
     */
    private static final int SCROLL_NONE = 0; //不滚动
    private static final int SCROLL_VERTICAL = 1; //纵向滚动
    private static final int SCROLL_HORIZONTAL = 2; //横向正常滚动
    // 监听当前的滚动方向
    private int SCROLL_ORIENTATION = 0;
    /**
     * Outer pager whose user input is toggled; while it is null every toggle is a no-op and the
     * move handling never runs.
     */
    private ViewPager2 mParentViewPager;
    /**
     * Inner pager asked whether it can still scroll; while it is null it counts as unable, so
     * horizontal drags go to the outer pager.
     */
    private ViewPager2 mChildViewPager;
    /**
     * Snapshot taken at each down that gates the move and up handling, so an outer pager disabled
     * elsewhere is never switched on here.
     */
    private boolean mOriginalUserInputEnabled;
    // 触屏的一些状态
    //上一次触摸点的X坐标
    private float xLast;
    //上一次触摸点的Y坐标
    private float yLast;
    //横向滑动的距离
    private float xDistance;
    //纵向滑动的距离
    private float yDistance;
    /**
     * Density-scaled distance in pixels that summed travel must reach before an axis is chosen.
     */
    private int mTouchSlop;

    public MyViewPagerCollaborationLayout(Context context) {
        super(context);
        init();
    }

    public MyViewPagerCollaborationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyViewPagerCollaborationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the slop is known before the first touch event.
     */
    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始化数据
                xDistance = yDistance = 0;
                xLast = ev.getX();
                yLast = ev.getY();
                SCROLL_ORIENTATION = SCROLL_NONE;
                // Must be read before input is switched off below, otherwise the snapshot would
                // always be false after the first gesture.
                mOriginalUserInputEnabled = getOriginalUserInputEnabled();
                if (mOriginalUserInputEnabled) {
                    //默认情况下父viewpager是可以被拖动的
                    setViewPagerUserInputEnabled(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mOriginalUserInputEnabled) {
                    final float curX = ev.getX();
                    final float curY = ev.getY();
                    xDistance += Math.abs(curX - xLast);
                    yDistance += Math.abs(curY - yLast);
                    //判断滑动距离是否大于最小距离，防止某些布局动作会有误差
                    if (SCROLL_ORIENTATION == SCROLL_NONE) {
                        // Distances accumulate the movement of each event since the down.
                        // Vertical is tested first, so it wins when both axes pass the slop.
                        if (Math.abs(yDistance) >= mTouchSlop) {
                            SCROLL_ORIENTATION = SCROLL_VERTICAL;
                        } else if (Math.abs(xDistance) >= mTouchSlop) {
                            SCROLL_ORIENTATION = SCROLL_HORIZONTAL;
                        }
                    }
                    //横向滑动的时候不让用户拖动父viewpager2
                    if (SCROLL_ORIENTATION == SCROLL_HORIZONTAL) {
                        // Example: the finger moves from x=100 to x=120, so direction is -1 and
                        // the inner pager is asked whether it can scroll toward its left edge; if
                        // it can, the outer pager stays disabled, and if not, the outer pager
                        // takes the drag.
                        int direction = 0; //默认方向0: 未定义   -1向左  1向右
                        if (curX > xLast) {
                            direction = -1;
                        }
                        if (curX < xLast) {
                            direction = 1;
                        }
                        // A move with no horizontal change leaves the outer pager as the previous
                        // move set it.
                        if (direction != 0) {
                            //如果子viewPager2可以横向尝试用户拖动子viewPager2
                            setViewPagerUserInputEnabled(!canScrollForChildViewPager(direction));
                        }
                    } else if (SCROLL_ORIENTATION == SCROLL_VERTICAL) {
                        //纵向滑动，用户可以拖动父viewPager2
                        setViewPagerUserInputEnabled(true);
                    }
                    // The last point advances on every move, so the distances add per-event deltas
                    // rather than the offset from the down point.
                    xLast = curX;
                    yLast = curY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only re-enables when input was on at the down, which keeps the outer pager's
                // earlier state.
                if(mOriginalUserInputEnabled) {
                    setViewPagerUserInputEnabled(true);
                }
                break;
            default:
                break;
        }
        // Toggling the outer pager is the only side effect; children receive events as usual.
        return super.dispatchTouchEvent(ev);
    }

    private void setViewPagerUserInputEnabled(boolean isUserInputEnabled) {
        if (mParentViewPager != null) {
            mParentViewPager.setUserInputEnabled(isUserInputEnabled);
        }
    }

    //增加对子viewPager的判断
    private boolean canScrollForChildViewPager(int direction) {
        // A negative direction asks about scrolling left and a positive one about scrolling right.
        if (mChildViewPager != null) {
            return mChildViewPager.canScrollHorizontally(direction);
        }
        return false;
    }


    /**
     * Reports false without an outer pager, which keeps the whole layout passive.
     */
    private boolean getOriginalUserInputEnabled() {
        if (mParentViewPager != null) {
            return mParentViewPager.isUserInputEnabled();
        }
        return false;
    }


    /**
     * Both pagers must be set before touches arrive for the coordination to take effect.
     */
    public void setParentViewPager(ViewPager2 parentViewPager) {
        this.mParentViewPager = parentViewPager;
    }

    public void setChildViewPager(ViewPager2 childViewPager) {
        this.mChildViewPager = childViewPager;
    }
}
