/*
 * ScrollView that shares each gesture with one attached view. Children are measured UNSPECIFIED in
 * both axes, so content may exceed the viewport either way. On ACTION_DOWN, a visible start or end
 * slider handle under the finger keeps the gesture here. Otherwise the gesture also goes to the
 * attached view, with y fixed at 10. Once movement passes the touch slop, a mostly vertical drag
 * stays here if scrolling is possible. A mostly horizontal drag goes to the attached view if it
 * consumes it, and the scroll view then gets a cancel. With no attached view, events go straight
 * to ScrollView.
 */
package com.tencent.qcloud.ugckit.component.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.tencent.qcloud.ugckit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护滑杆与ScrollView的手势冲突
 */
public class SliderContainerScrollView extends ScrollView {
    private static final int TYPE_UNCERTAIN   = 0;
    private static final int TYPE_SELF        = 1;
    private static final int TYPE_ATTACH      = 2;
    /**
     * Owner of the current gesture. It is set on ACTION_DOWN and changes at most once during
     * ACTION_MOVE while still TYPE_UNCERTAIN.
     */
    private              int mDispatchType;
    
    /**
     * Distance in scaled pixels a finger must travel before the gesture's direction is judged.
     */
    private int touchSlop;
    /**
     * Down position in this view's local coordinates, compared with later ACTION_MOVE positions.
     */
    private int startX;
    private int startY;

    public SliderContainerScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SliderContainerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SliderContainerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * While null, dispatchTouchEvent skips all sharing and behaves as a plain ScrollView.
     */
    private View mAttachView;

    public void attachView(View view) {
        mAttachView = view;
    }

    /**
     * Each axis gets the parent size minus padding as an UNSPECIFIED hint, clamped at 0. A
     * 1080-wide parent with 20+20 padding gives 1040, and the child may still measure wider.
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(parentWidthMeasureSpec) - horizontalPadding), MeasureSpec.UNSPECIFIED);

        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec) - verticalPadding), MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Same as measureChild, but margins and already-used space are also subtracted before the
     * UNSPECIFIED hint is built.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
                                           int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int horizontalPadding = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed;
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentWidthMeasureSpec)
                - horizontalPadding), MeasureSpec.UNSPECIFIED);

        final int verticalPadding = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed;
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec)
                - verticalPadding), MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAttachView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // When the down was not on a slider handle, the attached view gets the end of
                    // the gesture. It gets a cancel rather than the real up if this view took
                    // over, so the attached view does not act on a release it no longer owns. A
                    // down on a handle never reached the attached view, so nothing is sent.
                    if (!isTouchSlider) {
                        if (mDispatchType == TYPE_SELF) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            dispatchAttachViewEvent(cancel);
                            cancel.recycle();
                        } else {
                            dispatchAttachViewEvent(ev);
                        }
                    }
                    // An attached-view gesture ends without ScrollView seeing the up, matching the
                    // cancel it already received.
                    if (mDispatchType == TYPE_ATTACH) {
                        return true;
                    }
                    
                }break;
                case MotionEvent.ACTION_DOWN: {
                    // Stored for the whole gesture so ACTION_UP and ACTION_CANCEL know whether the
                    // attached view was ever involved.
                    isTouchSlider = isTouchSlider(ev);
                    if (isTouchSlider) {
                        mDispatchType = TYPE_SELF;//自己
                    }else {
                        // The down is also passed to super below, so both views track the gesture
                        // until one of them wins.
                        dispatchAttachViewEvent(ev);
                        mDispatchType = TYPE_UNCERTAIN;
                    }
                    startX = (int) ev.getX();
                    startY = (int) ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE:

                    // Once the attached view owns the gesture, moves go only to it.
                    if (mDispatchType == TYPE_ATTACH) {
                        dispatchAttachViewEvent(ev);
                        return true;
                    } else {
                        if (mDispatchType == TYPE_UNCERTAIN) {
                            int endX = (int) ev.getX();
                            int endY = (int) ev.getY();
                            int dx = Math.abs((endX - startX));
                            int dy = Math.abs((endY - startY));
                            // Below the slop, moves reach only ScrollView. With a slop of 16, dx
                            // 20 and dy 5 offers the move to the attached view. dy 30 and dx 4
                            // claims the gesture only if this view can scroll; otherwise it stays
                            // TYPE_UNCERTAIN and the next move is judged again.
                            if (dy >= touchSlop || dx >= touchSlop) {
                                //移动距离达到touchSlop后,按位移较大的方向判定由谁处理
                                if (dy > dx) {
                                    if (canScrollVertically(1) || canScrollVertically(-1)) {
                                        mDispatchType = TYPE_SELF;
                                    }
                                } else {
                                    boolean consumed = dispatchAttachViewEvent(ev);
                                    if (consumed) {
                                        mDispatchType = TYPE_ATTACH;
                                        MotionEvent event = MotionEvent.obtain(ev);
                                        event.setAction(MotionEvent.ACTION_CANCEL);
                                        // ScrollView and its children get a cancel so they drop
                                        // the gesture they had been tracking.
                                        super.dispatchTouchEvent(event);
                                        event.recycle();
                                        return true;
                                    } else {
                                        mDispatchType = TYPE_SELF;
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends a copy with y set to 10 and x kept, so the caller's event is untouched and the copy is
     * recycled. Callers reach this only while mAttachView is set.
     */
    private boolean dispatchAttachViewEvent(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        event.setLocation(event.getX(), 10);
        boolean handled = mAttachView.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private boolean isTouchSlider;
    /**
     * Hit test in raw screen coordinates over every view under the finger; only a visible view
     * with one of the two handle ids counts.
     */
    private boolean isTouchSlider(MotionEvent event) {
        List<View> touchViews = getTouchViews((int) event.getRawX(), (int) event.getRawY());
        for (View view : touchViews) {
            if (view.getId() == R.id.iv_end_view || view.getId() == R.id.iv_start_view) {
                if (view.getVisibility() == VISIBLE) {
                    return true;
                }
            }
        }

        return false;
    }

    private List<View> getTouchViews(int x, int y) {
        List<View> views = new ArrayList<>();
        addTouchViews(views, this, x, y);
        return views;
    }

    /**
     * Depth-first walk that prunes any view not containing the point, so every collected view
     * contains it, the scroll view itself included.
     */
    private void addTouchViews(List<View> views, View target, int touchX, int touchY) {
        boolean isTouch = isTouchPointInView(target, touchX, touchY);
        if (!isTouch) {
            return;
        }
        views.add(target);

        if (target instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) target);
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                addTouchViews(views, parent.getChildAt(i), touchX, touchY);
            }
        }
    }

    /**
     * Uses the on-screen position plus the measured size, with inclusive edges, so a point exactly
     * on the right or bottom edge counts; null gives false.
     */
    static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
