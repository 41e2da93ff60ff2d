/*
 * Extends the pull-to-refresh layout so that one nested view inside its content decides whether a
 * pull may refresh or load more. On each ACTION_DOWN, dispatchTouchEvent records whether the
 * gesture began inside that view, using bounds that init refreshes on every layout pass and every
 * down event. The boundary decider installed by setRefreshContentFix reads that flag for the rest
 * of the gesture. requestDisallowInterceptTouchEvent is replaced so the request goes only to this
 * layout's parent, and the request can be dropped when the legacy flag is set.
 */
package com.bralatec.module_my.activity.points.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class SmartRefreshLayoutEx extends SmartRefreshLayout {

    private boolean mEnableLegacyRequestDisallowInterceptTouch = false;

    /**
     * Nested view whose vertical scroll state decides refresh and load more for gestures that
     * start inside it; null until setRefreshContentFix stores a view.
     */
    private View mRealScrollView;
    /**
     * Reused bounds of mRealScrollView in this layout's coordinates, rewritten in place by init.
     */
    private final Rect mTempRect = new Rect();
    /**
     * True from an ACTION_DOWN inside mRealScrollView until ACTION_UP or ACTION_CANCEL, so moves
     * keep the decision made at the start of the gesture.
     */
    private boolean mIsInRealScrollView;

    public SmartRefreshLayoutEx(Context context) {
        super(context);
    }

    public SmartRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        View scrollableView = mRefreshContent.getScrollableView();

        ViewParent parent = null;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || !(scrollableView instanceof AbsListView))
                && scrollableView != null && ViewCompat.isNestedScrollingEnabled(scrollableView)) {
            // result not used
        }
        // For a pre-Lollipop AbsListView, or any non-null scrollable with nested scrolling
        // disabled, the request reaches the parent only while the legacy flag is false. Otherwise,
        // including a null scrollable, it always reaches the parent. Super is not called in either
        // branch. Example: nested scrolling off and the flag set to true means the request is
        // dropped.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) && scrollableView instanceof AbsListView
                || (scrollableView != null && !ViewCompat.isNestedScrollingEnabled(scrollableView))) {
            if (!mEnableLegacyRequestDisallowInterceptTouch) {
                parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
            }
        } else {
            parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // mTempRect is in this layout's coordinates, as recomputed here by init. It stays
                // empty until the first layout after registration, and an empty Rect contains no point.
                init();
                if (mRealScrollView != null && mTempRect.contains((int) ev.getX(), (int) ev.getY())) {
                    mIsInRealScrollView = true;
                } else {
                    mIsInRealScrollView = false;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsInRealScrollView = false;
                break;

        }

        // Every event, including the down and up events that set or clear the flag, still goes to
        // the refresh layout's normal handling.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        init();
    }

    /**
     * Converts the view's drawing rect, which is its visible area including its scroll offset,
     * into this layout's coordinates. mRealScrollView must be a descendant of this layout, or the
     * platform throws IllegalArgumentException.
     */
    private void init() {
        if (mRealScrollView != null) {
            mRealScrollView.getDrawingRect(mTempRect);
            offsetDescendantRectToMyCoords(mRealScrollView, mTempRect);
        }
    }

    public void setLegacyRequestDisallowInterceptTouchEventEnabled(boolean enabled) {
        mEnableLegacyRequestDisallowInterceptTouch = enabled;
    }

    /**
     * The view is stored even when null; a non-null view gets a decider keyed on where the gesture
     * began, and null clears the decider.
     */
    public void setRefreshContentFix(View realScrollView) {
        this.mRealScrollView = realScrollView;

        if (realScrollView != null) {
            setScrollBoundaryDecider(new ScrollBoundaryDecider() {
                @Override
                public boolean canRefresh(View content) {

                    // When the gesture started outside the real view, the check falls back to the
                    // main scrollable content, and a missing one counts as already at its top.
                    if (!mIsInRealScrollView) {
                        View scrollable = mRefreshContent.getScrollableView();
                        return scrollable == null || !scrollable.canScrollVertically(-1);
                    }

                    // canScrollVertically(-1) is true while the view can still scroll up, so
                    // refresh is allowed only at its top. For example, if the view is scrolled
                    // 50px down, a pull inside it scrolls the view instead of refreshing.
                    return !realScrollView.canScrollVertically(-1);
                }

                @Override
                public boolean canLoadMore(View content) {

                    if (!mIsInRealScrollView) {
                        View scrollable = mRefreshContent.getScrollableView();
                        return scrollable == null || !scrollable.canScrollVertically(1);
                    }

                    // Direction 1 checks downward scrolling, so load more is allowed only when the
                    // real view has reached its bottom.
                    return !realScrollView.canScrollVertically(1);
                }
            });
        } else {
            setScrollBoundaryDecider(null);
        }

    }
}
