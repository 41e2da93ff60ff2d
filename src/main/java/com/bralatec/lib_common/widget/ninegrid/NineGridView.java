/*
 * A ViewGroup that lays out square cells in a grid. onMeasure works out the cell side from the
 * width, less padding and gaps. It measures the first nine children exactly to that square and
 * takes as much height as the used rows need. onLayout repeats the same cell calculation to place
 * those children row by row, and gives any later child an empty rectangle.
 */
package com.bralatec.lib_common.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out up to nine children as square cells of a three-column grid with 4dp gaps; further
 * children are not shown.
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    private final int mSpacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    private int cellSize(int width) {
        // For example, at density 3 the spacing is 12px, so a 320px width with no padding gives
        // (320 − 24) / 3 = 98px cells.
        return (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpacing) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped to 0 when the padding and gaps take more than the whole width.
        int cell = Math.max(0, cellSize(width));
        int count = Math.min(getChildCount(), MAX_COUNT);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // No children give height 0; otherwise the rows are stacked with gaps only between them,
        // so four children make 2 rows, 2 × cell + 1 gap.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        // resolveSize lets an exact or at-most height from the parent override the computed
        // height.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the laid-out width, so it matches onMeasure when the width is the same.
        int cell = Math.max(0, cellSize(r - l));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= MAX_COUNT) {
                // Children past nine were never measured; an empty rectangle keeps them from
                // taking any area.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
