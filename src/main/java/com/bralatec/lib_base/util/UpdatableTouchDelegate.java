/*
 * Widens the touch area of a child view by installing a TouchDelegate on an ancestor.
 * setBigClickArea and expandClickOnLayout compute enlarged rectangles and install plain
 * TouchDelegates. expandClick installs this class, which keeps two rectangles: the enlarged target
 * area that claims a gesture, and the child's actual bounds used to map coordinates into the
 * child. A gesture is claimed on ACTION_DOWN inside the target, and mDelegateTargeted routes its
 * later events to the child until UP or CANCEL. A view holds one touch delegate, so each install
 * replaces any earlier one on that ancestor.
 */
package com.bralatec.lib_base.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可更新目标区域的TouchDelegate
 */
public
class UpdatableTouchDelegate extends TouchDelegate {

    /**
     * The delegate view's real rectangle in the parent's coordinates; its origin is subtracted
     * from event positions to get child-local ones.
     */
    private final Rect mActualBounds;
    private final Rect mTargetBounds;
    /**
     * The target rectangle grown by the touch slop on every side; a MOVE or UP outside it counts
     * as off the view.
     */
    private final Rect mSlopBounds;
    private final int mSlop;
    private final View mDelegateView;
    /**
     * True from a DOWN inside the target until the matching UP or CANCEL; the only state carried
     * between events.
     */
    private boolean mDelegateTargeted;

    /**
     * 扩大点击范围
     */
    public static <T extends View> void setBigClickArea(final T view, final int addAreaHorizontal, final int addAreaVertical) {
        if (view == null) {
            return;
        }
        // Posted so the hit rect is read later rather than during the call, which gives a pending
        // layout pass a chance to run first.
        view.post(new Runnable() {

            @Override
            public void run() {
                Rect bounds = new Rect();
                // The hit rect is in the parent's coordinates, which is what a TouchDelegate on
                // the parent expects; for example, (10,10,50,40) with 8 horizontal and 4 vertical
                // becomes (2,6,58,44).
                view.getHitRect(bounds);
                bounds.right += addAreaHorizontal;
                bounds.left -= addAreaHorizontal;
                bounds.top -= addAreaVertical;
                bounds.bottom += addAreaVertical;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // If the view has no View parent, nothing is installed.
                if (view.getParent() instanceof View) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * 扩大点击范围
     * @param targetParent 将Touch判定区域设置在这个parent上（它是childContainer的包含者）
     * @param childContainer 包含childs的容器
     */
    public static void expandClickOnLayout(final ViewGroup targetParent, final ViewGroup childContainer, final int minTouchTarget) {
        Rect bounds = new Rect();
        // A width of 0 means the container has not been laid out; nothing is installed then, and
        // the call has to be repeated after layout. After widening, the height is grown evenly to
        // at least minTouchTarget: a height of 30 with a minimum of 48 adds ceil(9) = 9 above and
        // 9 below.
        if (childContainer.getWidth() > 0) {
            // the container view was laid out

            // container特征矩形, 将被分隔(同时为所有挑选的child计算左右边界)
            bounds.set(childContainer.getLeft(), childContainer.getTop(),
                    childContainer.getRight(), childContainer.getBottom());
            for (int i = 0; i < childContainer.getChildCount(); i++) {
                View child = childContainer.getChildAt(i);
                // GONE children take no space and are ignored; INVISIBLE children still widen the
                // area.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                // Child positions are relative to the container, so the container's left is added
                // below. Example: container left 100, child left 10, width 20, minTouchTarget 48
                // gives a center of 20, a left edge of 100 - 4 = 96 and a right edge of 144, which
                // are used only if they lie beyond the current bounds.
                float childCenterX = child.getLeft() + child.getWidth() / 2f;
                float childLeft = childCenterX - (minTouchTarget / 2f);
                bounds.left = (int) Math.min(bounds.left, childContainer.getLeft() + childLeft);
                bounds.right = (int) Math.max(bounds.right, childContainer.getLeft() + childLeft + minTouchTarget);
            }
            // assume the buttons all have the minimum height
            bounds.inset(0, -(bounds.height() < minTouchTarget ? (int) Math.ceil((minTouchTarget - bounds
                    .height()) / 2f) : 0));

            // 不断的将内容上溯到targetParent
            ViewGroup current = (ViewGroup) childContainer.getParent();
            // The rectangle starts in the coordinates of the container's parent; adding each
            // intermediate ancestor's left and top moves it into the next ancestor's coordinates,
            // until it is in targetParent's. targetParent must be an ancestor of childContainer,
            // and every ancestor on the way must be a ViewGroup.
            while (current != targetParent) {
                bounds.offset(current.getLeft(), current.getTop());
                // update the bounds to represent the current parent view
                current = (ViewGroup) current.getParent();
            }
            // The delegate is the container itself, so touches in the enlarged area are handed to
            // the container rather than to a single child.
            targetParent.setTouchDelegate(new TouchDelegate(bounds, childContainer));
        }
    }

    /**
     * 计算矩形区域，使触摸目标至少是特定大小
     */
    private static Rect getRectAroundView(View child, int viewHitTargetSize) {
        float hitTargetSize  = viewHitTargetSize;
        float extraTouchArea = Math.max(hitTargetSize, child.getWidth());
        float bottomTouchArea = Math.max(hitTargetSize, child.getHeight());
        Rect bounds = new Rect();
        bounds.left = (int) ((child.getLeft() + child.getRight()) / 2f - extraTouchArea / 2f);
        bounds.top = (int) ((child.getTop() + child.getBottom()) / 2f - bottomTouchArea  / 2f);
        bounds.bottom = (int) (bounds.top + bottomTouchArea );
        bounds.right = (int) (bounds.left + extraTouchArea);
        return bounds;
    }

    /**
     * 适用于child在parent的上下左右的情况
     */
    private static void getChildBoundsWithinSearchView(View parent, View child, Rect outBounds) {
        // The difference between the two window locations gives the child's position in the
        // parent's coordinates, whatever views lie between them.
        int[] childLocation = new int[2];
        int[] searchViewLocation = new int[2];
        child.getLocationInWindow(childLocation);
        parent.getLocationInWindow(searchViewLocation);
        int topOffset = childLocation[1] - searchViewLocation[1];
        int leftOffset = childLocation[0] - searchViewLocation[0];
        outBounds.set(leftOffset, topOffset, leftOffset + child.getWidth(),
                topOffset + child.getHeight());
    }

    /**
     * 扩大点击范围
     *
     * @param parent      将Touch判定区域设置在这个上
     * @param child       包含child
     * @param expandLeft
     * @param expandTop
     * @param expandRight
     * @param expandBottom
     */
    public static void expandClick(final View parent, final View child,
                                   final int expandLeft, final int expandTop, final int expandRight, final int expandBottom) {
        Rect bounds = new Rect();
        Rect viewRect = new Rect();
        getChildBoundsWithinSearchView(parent, child, bounds);
        // The enlarged area is clipped to the parent's own size: a child at (10,20,40,50) in a
        // 100x100 parent, expanded by 15 on every side, gives (0,5,55,65).
        viewRect.set(Math.max(0, bounds.left - expandLeft),
                Math.max(0, bounds.top - expandTop),
                Math.min(parent.getWidth(), bounds.right + expandRight),
                Math.min(parent.getHeight(), bounds.bottom + expandBottom));
        // The target is the enlarged rectangle and the actual bounds are the child's unexpanded
        // rectangle, both in parent coordinates.
        parent.setTouchDelegate(new UpdatableTouchDelegate(viewRect, bounds, child));
    }

    /**
     * Constructor - provide a target rectangle in local (delegate) coordinates, and a delegate
     * view.
     */
    public UpdatableTouchDelegate(final Rect initialTargetBounds, final Rect initialActualBounds,
            final View delegateView) {
        super(initialTargetBounds, delegateView);
        // The slop is read before setBounds, which uses it to build the slop rectangle.
        mSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        mTargetBounds = new Rect();
        mSlopBounds = new Rect();
        mActualBounds = new Rect();
        setBounds(initialTargetBounds, initialActualBounds);
        mDelegateView = delegateView;
    }

    /**
     * Call this from the parent to update the bounds of the touch target.
     */
    public void setBounds(final Rect desiredBounds, final Rect actualBounds) {
        // Rect.set copies the values into the owned fields, so callers may reuse their Rect
        // objects; this can be called again after layout changes.
        mTargetBounds.set(desiredBounds);
        mSlopBounds.set(desiredBounds);
        mSlopBounds.inset(-mSlop, -mSlop);
        mActualBounds.set(actualBounds);
    }

    /**
     * Intercept Touch events and reroute them to the delegate view
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean sendToDelegate = false;
        // hit stays true unless a MOVE or UP of a claimed gesture leaves the slop area.
        boolean hit = true;
        boolean handled = false;

        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // Actions other than these four, such as secondary pointers, are not forwarded, and the
        // method returns false for them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a DOWN inside the target claims the gesture; a DOWN elsewhere clears any
                // earlier claim and is not forwarded.
                if (mTargetBounds.contains(x, y)) {
                    sendToDelegate = true;
                    mDelegateTargeted = true;
                } else {
                    mDelegateTargeted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = mDelegateTargeted;
                if (sendToDelegate) {
                    // Outside the slop area, events are still forwarded, but with their true
                    // coordinates, so the child sees the pointer outside itself.
                    if (!mSlopBounds.contains(x, y)) {
                        hit = false;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mDelegateTargeted = false;
                }
                break;
            // CANCEL is forwarded only for a claimed gesture, so the child can reset, and it ends
            // the claim.
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = mDelegateTargeted;
                mDelegateTargeted = false;
                break;
        }
        if (sendToDelegate) {
            // A point inside the target but outside the child is moved to the child's center, so
            // the child treats it as a touch on itself; otherwise the point is shifted into child
            // coordinates. With actual bounds (10,20,40,50), (5,10) becomes the center and (25,30)
            // becomes (15,10).
            if (hit && !mActualBounds.contains(x, y)) {
                // Offset event coordinates to be inside the target view
                event.setLocation(mDelegateView.getWidth() / 2f, mDelegateView.getHeight() / 2f);
            } else {
                // Offset event coordinates to be inside the target view
                event.setLocation(x - mActualBounds.left, y - mActualBounds.top);
            }
            // setLocation changed the event that was passed in, so the caller sees the altered
            // coordinates afterwards; the return value is the child's own handling result.
            handled = mDelegateView.dispatchTouchEvent(event);
        }
        return handled;
    }

}
