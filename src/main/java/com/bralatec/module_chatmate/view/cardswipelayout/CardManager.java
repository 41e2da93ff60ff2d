/*
 * Lays out a small card stack for a RecyclerView: each layout pass scraps every attached view,
 * then rebuilds at most MAX_COUNT cards, each centred and shrunk by its depth.
 */
package com.bralatec.module_chatmate.view.cardswipelayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks the first MAX_COUNT items as centred cards, position 0 on top; each card behind is
 * SCALE_RATIO smaller and TRANS_RATIO px lower. CardHelperCallback swipes only under this manager.
 */
public class CardManager extends RecyclerView.LayoutManager {

    /**
     * These are public static, so a change applies to every CardManager in the process.
     */
    public static int MAX_COUNT = 2;
    public static float SCALE_RATIO = 0.05f;
    public static float TRANS_RATIO = 20f;

    public CardManager(Context context) {
        super();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_COUNT);
        // Views are added from the deepest position up to 0, so position 0 is added last and drawn
        // on top.
        for (int position = count - 1; position >= 0; position--) {
            View childView = recycler.getViewForPosition(position);
            addView(childView);
            measureChildWithMargins(childView, 0, 0);
            // Centres the card: a 1080 px wide parent and a 900 px card give l = 90.
            int l = (getWidth() - getDecoratedMeasuredWidth(childView)) / 2;
            int t = (getHeight() - getDecoratedMeasuredHeight(childView)) / 2;
            layoutDecoratedWithMargins(childView, l, t, l + getDecoratedMeasuredWidth(childView), t + getDecoratedMeasuredHeight(childView));
            // Position 1 with the defaults is drawn at scale 0.95 and 20 px lower; position 0
            // stays at scale 1 and offset 0.
            childView.setScaleX(1 - position * SCALE_RATIO);
            childView.setScaleY(1 - position * SCALE_RATIO);
            childView.setTranslationY(position * TRANS_RATIO);
        }
    }
}
