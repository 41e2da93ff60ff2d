package com.bralatec.lib_common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;

public class RecyclerViewUtils {

    /**
     * Grid spacing: 4dp per side gives 8dp between neighbours and 8dp below each row. Outer edges
     * get 0: with 3 columns, position 0 has no left gap and position 2 has no right gap.
     */
    public static RecyclerView.ItemDecoration getItemDecoration(int column) {
        return getItemDecoration(column, 8);
    }

    /**
     * itemSpace is in dp and split between the two touching sides.
     */
    public static RecyclerView.ItemDecoration getItemDecoration(int column, int itemSpace) {
        int finalColumn = column;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = SizeUtils.dp2px(itemSpace / 2);
                outRect.right = SizeUtils.dp2px(itemSpace / 2);
                outRect.bottom = SizeUtils.dp2px(8);
                // A column of 0 (callers pass it for a single row) has no outer edges to clear.
                if (finalColumn <= 0) {
                    return;
                }
                //每行第一个的位置是列数的倍数
                if (parent.getChildLayoutPosition(view) % finalColumn == 0) {
                    outRect.left = 0;
                }
                if (parent.getChildLayoutPosition(view) % finalColumn == finalColumn - 1) {
                    outRect.right = 0;
                }
            }
        };
    }

    /**
     * Linear spacing: itemSpace dp between neighbouring items along orientation
     * (RecyclerView.HORIZONTAL or VERTICAL), none before the first item.
     */
    public static RecyclerView.ItemDecoration getItemDecorationV2(int orientation, int itemSpace) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) <= 0) {
                    return;
                }
                if (orientation == RecyclerView.HORIZONTAL) {
                    outRect.left = SizeUtils.dp2px(itemSpace);
                } else {
                    outRect.top = SizeUtils.dp2px(itemSpace);
                }
            }
        };
    }

    /**
     * Turns off the item change animations, so notifyItemChanged does not flash the row.
     */
    public static void removeAllNotifyAnimation(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        if (animator != null) {
            animator.setChangeDuration(0);
        }
    }
}
