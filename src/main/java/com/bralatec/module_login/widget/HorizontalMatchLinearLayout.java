/*
 * Horizontal row that shows at most mColumnCount children as equal squares. The item width is the
 * available width minus padding and gaps, divided by the column count, and is cached in mItemWidth
 * after the first measure. onMeasure forces the row's height and each visible child's width and
 * height to that value. It also sets margins so each gap is split between neighbours, then
 * measures again if anything changed. Children past the column count are set GONE when views are
 * added or removed, or when the column count changes. setColumnCount and setItemGap clear the
 * cache so the next measure recomputes it.
 */
package com.bralatec.module_login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

public class HorizontalMatchLinearLayout extends LinearLayoutCompat {

    /**
     * Defaults to four columns with a 30 pixel gap. The gap is used directly as pixels in the
     * measure math.
     */
    private int mColumnCount = 4;
    private int mItemGap = 30;
    /**
     * -1 means not computed yet. The value is computed from the first measure and kept until the
     * column count or gap changes.
     */
    private int mItemWidth = -1;


    public HorizontalMatchLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HorizontalMatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: width 1000, padding 20 on each side, 4 columns, gap 30 gives 1000 - 40 - 90 = 870,
     * so the item width is 217, with integer division dropping the remainder. A negative result
     * keeps the cache unset, so the next measure tries again.
     */
    void calculateItemSize(int widthMeasureSpec, int heightMeasureSpec) {
        int columnCount = mColumnCount;
        int itemGap = mItemGap;
        if (columnCount > 0) {
            if (mItemWidth < 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int widthAvailable = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - (columnCount - 1) * itemGap;
                mItemWidth = widthAvailable / columnCount;
            }
        }
    }

    /**
     * 1.调整高度：
     * <ul>
     * <li>2.设置子控件大小、间距
     * </ul>
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        calculateItemSize(widthMeasureSpec, heightMeasureSpec);
        boolean sizeChanged = false;
        boolean marginsNeedChange = false;

        // The first pass uses the incoming specs, so the measured height reflects the current
        // params before they are compared.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without a usable item width the ordinary LinearLayout measure is kept.
        if (mItemWidth <= 0) {
            return;
        }

        // Changes the layout params as well as the spec, so later measures keep the row one item
        // tall.
        if (getMeasuredHeight() != mItemWidth) {
            getLayoutParams().height = mItemWidth;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY);
            sizeChanged = true;
        }

        int columnCount = mColumnCount;
        int itemGap = mItemGap;

        if (columnCount > 0 && mItemWidth < 0) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int widthAvailable = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - (columnCount - 1) * itemGap;
            mItemWidth = widthAvailable / columnCount;
        }


        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only the first mColumnCount children are sized; the rest are GONE.
            if (child != null && i < mColumnCount) {
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                boolean marginEqual = checkMarginEqual(child, i, mColumnCount);

                if (!marginEqual) {
                    updateChildMargin(child, i, mColumnCount);
                }


                boolean childSizeEqual;
                // Only the params change here. The new size takes effect in the second
                // super.onMeasure call.
                if (child.getMeasuredWidth() != mItemWidth || child.getMeasuredHeight() != mItemWidth) {
                    childSizeEqual = false;

                    layoutParams.width = mItemWidth;
                    layoutParams.height = mItemWidth;
                } else {
                    childSizeEqual = true;
                }

                if (!marginEqual || !childSizeEqual) {
                    marginsNeedChange = true;
                }
            }
        }

        // The second pass runs only when something changed, so a stable layout is measured once.
        if (marginsNeedChange || sizeChanged) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    void requestLayoutDelay() {
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * The first child keeps a right margin of half the gap, the last keeps a left margin of half,
     * and middle children keep both. Two neighbours are therefore 2 × (gap / 2) apart: gap 30
     * gives 15 + 15 = 30, and an odd gap of 31 also gives 30. With a single column the first
     * branch wins.
     */
    void updateChildMargin(View child, int i, int count) {
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        int half = mItemGap / 2;
        if (i == 0) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = half;
        } else if (i == count - 1) {
            layoutParams.leftMargin = half;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.leftMargin = half;
            layoutParams.rightMargin = half;
        }
    }

    /**
     * Applies the same rule as updateChildMargin. If the two drift apart, onMeasure keeps finding
     * a mismatch and measures twice every time.
     */
    boolean checkMarginEqual(View child, int i, int count) {
        int start;
        int end;
        int half = mItemGap / 2;
        if (i == 0) {
            start = 0;
            end = half;
        } else if (i == count - 1) {
            start = half;
            end = 0;
        } else {
            start = half;
            end = half;
        }

        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        return layoutParams.leftMargin == start && layoutParams.rightMargin == end;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return super.generateDefaultLayoutParams();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Once the width is known, new children get the square size up front. The params object
        // passed in is itself changed.
        if (mItemWidth > 0) {
            params.width = mItemWidth;
            params.height = mItemWidth;
        }
        super.addView(child, index, params);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // An added child can push later children past the column count, so visibility is
        // recomputed and sizes are applied.
        makeChildrenVisibility(true);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removal shifts indexes, so a child that was GONE can become visible again. Its size is
        // left for the next measure.
        makeChildrenVisibility(false);
    }

    private void makeChildrenVisibility(boolean checkSize) {

        // A zero or negative column count leaves every child's visibility as it is.
        if (mColumnCount <= 0) {
            return;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                if (i < mColumnCount) {
                    child.setVisibility(VISIBLE);

                    if (checkSize && mItemWidth > 0) {
                        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                        layoutParams.width = mItemWidth;
                        layoutParams.height = mItemWidth;
                    }
                } else {
                    child.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Takes effect on the next measure. The item width is computed again.
     */
    public void setColumnCount(int columnCount) {
        mColumnCount = columnCount;
        // Visibility is updated at once with checkSize false, so sizes are applied by the next
        // measure, once the width has been recomputed.
        mItemWidth = -1;
        makeChildrenVisibility(false);
        requestLayout();
    }

    public void setItemGap(int itemGap) {
        mItemGap = itemGap;
        // The visible set does not depend on the gap, so only the width cache is cleared.
        mItemWidth = -1;
        requestLayout();
    }
}
