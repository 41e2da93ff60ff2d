/*
 * Lays out the adapter's first one or two items at the centre of the RecyclerView, with position 0
 * drawn on top of position 1. Each layout pass scraps every attached view and adds the views back,
 * measuring each at wrap-content size and centring it with equal margins on both sides. The lower
 * card takes its scale and offset from CardConfig. With the arithmetic used here, both cards end
 * up at full size with no offset.
 */
package com.bralatec.module_chatmate.view.cardswipelayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class CardLayoutManager extends RecyclerView.LayoutManager {


    /**
     * These fields are public and non-final, so any code can change them for every instance at
     * once.
     */
    public static int MAX_COUNT = 1;//覆盖层
    private RecyclerView mRecyclerView;
    public static float SCALE_RATIO = 0.03f;    // 缩小比例
    public static float TRANS_RATIO = 5f;  // Y 偏移比例

    public CardLayoutManager(RecyclerView recyclerView) {
        super();
        // Objects.requireNonNull throws NullPointerException for a null RecyclerView.
        this.mRecyclerView = checkIsNull(recyclerView);
    }

    private <T> T checkIsNull(T recyclerView) {
        return Objects.requireNonNull(recyclerView);
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children are measured at their own wrap-content size and then centred by
        // onLayoutChildren.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 最多摆放两个Item
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets every pass rebuild the stack from scratch without duplicate views.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // Even with many items, only positions 1 and 0 are laid out.
        if (itemCount > 1) {
            // Position 1 is added before position 0, so position 0 sits above it in drawing order.
            for (int position = 1; position >= 0; position--) {
                View childView = recycler.getViewForPosition(position);
                addView(childView);
                measureChildWithMargins(childView, 0, 0);

                int widthSpace = getWidth() - getDecoratedMeasuredWidth(childView);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(childView);

                //我们在布局时，将childView居中处理
                int l = widthSpace / 2;
                int t = heightSpace / 2;
                int r = l + getDecoratedMeasuredWidth(childView);
                int b = t + getDecoratedMeasuredHeight(childView);

                layoutDecoratedWithMargins(childView, l, t, r, b);

                /**
                 * 对每一层级的View进行偏移和缩放处理
                 */
                if (position == 1) {
                    // With position 1, (position - 1) is 0, so the scale is 1 and the translation
                    // is 0.
                    childView.setScaleX(1 - (position - 1) * CardConfig.DEFAULT_SCALE);
                    childView.setScaleY(1 - (position - 1) * CardConfig.DEFAULT_SCALE);

                    childView.setTranslationY((position - 1) * childView.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                } else {
                    // Position 0 reaches this branch and fails the check, so it keeps its default
                    // transform.
                    if (position > 0) {
                        childView.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
                        childView.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);

                        childView.setTranslationY(position * childView.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                    }
                }
            }
        } else {
            // With one item only position 0 is placed, and it is left untransformed. With zero
            // items the loop does not run.
            for (int position = itemCount -1; position >= 0; position--) {
                View childView = recycler.getViewForPosition(position);
                addView(childView);
                measureChildWithMargins(childView, 0, 0);

                int widthSpace = getWidth() - getDecoratedMeasuredWidth(childView);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(childView);

                //我们在布局时，将childView居中处理
                int l = widthSpace / 2;
                int t = heightSpace / 2;
                int r = l + getDecoratedMeasuredWidth(childView);
                int b = t + getDecoratedMeasuredHeight(childView);

                layoutDecoratedWithMargins(childView, l, t, r, b);

                /**
                 * 对每一层级的View进行偏移和缩放处理
                 */
                if (position > 0) {
                    childView.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
                    childView.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);

                    childView.setTranslationY(position * childView.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                }
            }
        }
    }
}
