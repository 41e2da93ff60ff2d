/*
 * RecyclerView spacing that converts dp margins to pixels once at construction and applies them as
 * every item's offsets, on all four sides or, with isJustBottom, only below each item.
 */
package com.bralatec.lib_common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int right;
    private int top;
    private int bottom;

    private boolean isJustBottom;


    public SpaceItemDecoration(float horizontalDistance, boolean isJustBottom) {
        // Each side is at least 1 px, so 0 dp still gives a 1-pixel gap.
        this.left = Math.max(SizeUtils.dp2px(horizontalDistance), 1);
        this.right = Math.max(SizeUtils.dp2px(horizontalDistance), 1);
        this.top = Math.max(SizeUtils.dp2px(horizontalDistance), 1);
        this.bottom = Math.max(SizeUtils.dp2px(horizontalDistance), 1);
        this.isJustBottom = isJustBottom;
    }

    /**
     * Per-side variant. isJustBottom keeps its default of false, so all four sides are applied.
     */
    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        this.left = Math.max(SizeUtils.dp2px(left), 1);
        this.right = Math.max(SizeUtils.dp2px(right), 1);
        this.top = Math.max(SizeUtils.dp2px(top), 1);
        this.bottom = Math.max(SizeUtils.dp2px(bottom), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = bottom;
        // With isJustBottom, only the bottom is set, and the other sides keep the values
        // RecyclerView passed in.
        if (!isJustBottom) {
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
        }
    }

}
