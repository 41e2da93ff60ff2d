/*
 * Scrolls the text as a marquee only while the user can actually see it, and falls back to a
 * trailing ellipsis when hidden. Selection, which TextView needs for a marquee to run, is turned
 * on when attached and off when detached. Visibility changes arrive through onVisibilityAggregated
 * on API 24 and above, and through onVisibilityChanged with isShown() below that. Each path
 * remembers the last state, so the ellipsize mode changes only on a real change. After inflation,
 * isVisibleToUserInner seeds that state by checking the whole ancestor chain and the on-screen
 * rect.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoMarqueeTextView extends AppCompatTextView {

    /**
     * A static scratch array shared by all instances; isPositionVisible locks on it while in use.
     */
    private static final float[] TEMP_POSITION = new float[2];
    /**
     * Starts false, so the first aggregated true switches the text to marquee.
     */
    private boolean mAggregatedVisible = false;
    private boolean mIsShown = false;

    public AutoMarqueeTextView(Context context) {
        super(context);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Below API 24 onVisibilityAggregated does nothing, so this seed only takes effect on
        // newer versions.
        onVisibilityAggregated(this.isVisibleToUserInner());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setSelected(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setSelected(false);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onVisibilityAggregated(isVisible);
            if (isVisible == mAggregatedVisible) {
                return;
            }
            mAggregatedVisible = isVisible;
            if (isVisible) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (isShown() == mIsShown) {
                return;
            }
            mIsShown = isShown();
            if (isShown()) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * Walks from this view up through its parents, converting the point into each parent's
     * coordinates: it subtracts scroll, applies the view's transform matrix and adds its left and
     * top. It returns false as soon as the point falls outside any view's bounds.
     */
    @Override
    public boolean isPositionVisible(final float x, final float y) {
        final float[] position = TEMP_POSITION;
        synchronized (position) {
            position[0] = x;
            position[1] = y;
            View view = this;
            while (view != null) {
                if (view != this) {
                    // Local scroll is already taken into account in positionX/Y
                    position[0] -= view.getScrollX();
                    position[1] -= view.getScrollY();
                }
                // Edges count as inside: a point exactly at the width or height still passes.
                if (position[0] < 0
                        || position[1] < 0
                        || position[0] > view.getWidth()
                        || position[1] > view.getHeight()) {
                    return false;
                }
                if (!view.getMatrix().isIdentity()) {
                    view.getMatrix().mapPoints(position);
                }
                position[0] += view.getLeft();
                position[1] += view.getTop();
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            return true;
        }
    }

    public boolean isVisibleToUserInner() {
        return isVisibleToUserInner(null);
    }

    final Rect mTmpInvalRect = new Rect();
    final Point mPoint = new Point();

    /**
     * Checks that the view is attached, its window and all its parents are visible,
     * and that it has a visible rect on screen; if a bound is given, it is intersected with that rect.
     *
     * @param boundInView view rect
     * @return yes or no
     */
    protected boolean isVisibleToUserInner(Rect boundInView) {
        int mWindowVisibility = getWindowVisibility();
        if (!isAttachedToWindow()) {
            return false;
        }
        if (mWindowVisibility != View.VISIBLE) {
            // window is not visible
            return false;
        }
        // The loop ends at the first parent that is not a View, the top of the view tree.
        for (Object o = AutoMarqueeTextView.this; ; ) {
            if (!(o instanceof View)) {
                break;
            }
            View parent = (View) o;
            if (parent.getAlpha() <= 0.0f) {
                // alpha is set to 0.0f by animation, or by View.setAlpha(0.0f)
                return false;
            }
            if (parent.getVisibility() != VISIBLE) {
                // one of its parent is not visible
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (parent.getTransitionAlpha() <= 0.0f) {
                    // alpha is set to 0.0f by a transition
                    return false;
                }
            }
            o = parent.getParent();
        }
        Rect rect = mTmpInvalRect;
        Point point = mPoint;
        // Fills rect with the visible area in global coordinates and point with this view's global
        // offset.
        if (!getGlobalVisibleRect(rect, point)) {
            // can not get parent rect
            return false;
        }
        if (boundInView != null) {
            // Shifting by the global offset turns the visible rect into this view's own
            // coordinates. intersect then shrinks boundInView in place to the overlap and returns
            // whether the two overlap at all.
            rect.offset(-point.x, -point.y);
            return boundInView.intersect(rect);
        }
        return true;
    }
}
