/*
 * Spaces grid cells by giving each item left and right offsets from its column index, so every
 * column keeps the same content width, plus top and bottom offsets from its row. It assumes items
 * fill columns in order with one span each, because the column is position % spanCount.
 */
package com.bralatec.lib_common.payment.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: horizontalSpacing between columns and
 * verticalSpacing between rows. With includeEdge the outer edges get the same spacing too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed report a negative (no) position and get no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30, right 10; column 1
            // gets 20 and 20; column 2 gets 10 and 30. Each inner gap is 10+20 or 20+10, which is
            // 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // With edges, only the first row gets a top offset, and every row gets a bottom
            // offset.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Example with spanCount 3 and spacing 30: the left/right pairs are 0/20, 10/10 and
            // 20/0. Every item loses 20 in total, and each inner gap is 30.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Without edges, only rows after the first get a top offset, so there is no outer
            // vertical gap.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
