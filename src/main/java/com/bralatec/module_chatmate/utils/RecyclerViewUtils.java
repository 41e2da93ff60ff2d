/*
 * Builds item decorations for grid lists that space cells apart at the sides and bottom but leave
 * no margin at the grid's left and right edges, judged by each item's position modulo the column
 * count.
 */
package com.bralatec.module_chatmate.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class RecyclerViewUtils {

    /**
     * Gives every cell 4dp on each side and 8dp below. Example with 3 columns: positions 0, 3 and
     * 6 lose the left gap, positions 2, 5 and 8 lose the right gap, and middle cells keep both.
     * With one column both sides are zero.
     */
    public static RecyclerView.ItemDecoration getItemDecoration(int column){
        int finalColumn = column;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = SizeUtils.dp2px(4);
                outRect.right = SizeUtils.dp2px(4);
                outRect.bottom = SizeUtils.dp2px(8);
                //每行第一个的位置是列数的倍数
                if (parent.getChildLayoutPosition(view) % finalColumn  == 0 ) {
                    outRect.left = 0;
                }
                if(parent.getChildLayoutPosition(view) % finalColumn  == finalColumn - 1) {
                    outRect.right = 0;
                }
            }
        };
    }
    /**
     * Same as the overload above but splits itemSpace between the two sides. Integer division
     * drops an odd remainder, so an itemSpace of 5 gives 2dp on each side.
     */
    public static RecyclerView.ItemDecoration getItemDecoration(int column, int itemSpace){
        int finalColumn = column;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = SizeUtils.dp2px(itemSpace/2);
                outRect.right = SizeUtils.dp2px(itemSpace/2);
                outRect.bottom = SizeUtils.dp2px(8);
                //每行第一个的位置是列数的倍数
                if (parent.getChildLayoutPosition(view) % finalColumn  == 0 ) {
                    outRect.left = 0;
                }
                if(parent.getChildLayoutPosition(view) % finalColumn  == finalColumn - 1) {
                    outRect.right = 0;
                }
            }
        };
    }
}
