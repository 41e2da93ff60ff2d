/*
 * Drives swipe-to-dismiss for a card stack through ItemTouchHelper. Swipes in all four directions
 * are enabled only when the layout manager is a CardManager, dragging is off, and a swipe counts
 * once the card moves a tenth of its size. Each swipe removes the last element of the shared list,
 * refreshes the adapter, and reports the item and its side to the listener, which also hears when
 * the list becomes empty. While a card moves, the cards beneath it are rescaled and shifted in
 * proportion to the drag.
 */
package com.bralatec.module_chatmate.view.cardswipelayout;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * The adapter must read from dataList, because onSwiped edits the list and then asks the
     * adapter for its item count.
     */
    private final RecyclerView.Adapter adapter;
    private List<T> dataList;
    private OnItemTouchCallbackListener mListener;

    @SuppressWarnings("WeakerAccess")
    public CardHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    @SuppressWarnings("WeakerAccess")
    public void setListener(OnItemTouchCallbackListener mListener) {
        this.mListener = mListener;
    }


    /**
     * 仅在使用 CardManager 时允许四个方向的滑动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        if (recyclerView.getLayoutManager() instanceof CardManager) {
            swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Drag flags are 0 and onMove returns false, so cards can never be reordered.
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Item被滑出屏幕的回调
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (dataList.size() > 0) {
            // This removes the last element, not the one at the swiped holder's position. An empty
            // list makes the whole swipe a no-op with no callback.
            T data = dataList.remove(dataList.size() - 1);
            adapter.notifyDataSetChanged();
            if (mListener != null)
                mListener.onSwiped(viewHolder, data, direction == ItemTouchHelper.RIGHT ? CardConfig.SWIPED_RIGHT : CardConfig.SWIPED_LEFT);
            if (adapter.getItemCount() == 0) {
                if (mListener != null)
                    mListener.onSwipedClear();
            }
        }

    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.1f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.1f;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float ratio;
        // The dominant axis sets the progress. For example, with a width of 1000 the threshold is
        // 100, so dX 60 and dY 20 give a ratio of 0.6, while dX 300 is capped at 1.
        if (Math.abs(dX) > Math.abs(dY)) {
            ratio = Math.abs(dX) / getThreshold(recyclerView, viewHolder);
        } else {
            ratio = Math.abs(dY) / getThreshold(recyclerView, viewHolder);
        }
        if (ratio > 1) {
            ratio = 1;
        }

        int childCount = recyclerView.getChildCount();
        for (int position = 1; position < CardManager.MAX_COUNT - 1; position++) {
            View childView = recyclerView.getChildAt(position);
            // Let k be childCount - position - 1. At ratio 0 the scale is 1 - k*SCALE_RATIO and
            // the offset is k*TRANS_RATIO. As the ratio approaches 1, the 1/(1 -
            // ratio*SCALE_RATIO) term grows and the offset shrinks by TRANS_RATIO.
            childView.setScaleX(1 / (1 - ratio * CardManager.SCALE_RATIO) - (childCount - position - 1) * CardManager.SCALE_RATIO);
            childView.setTranslationY(-CardManager.TRANS_RATIO * ratio + (childCount - position - 1) * CardManager.TRANS_RATIO);
        }
    }

    /**
     * Uses the RecyclerView width even when the drag is vertical.
     */
    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * 自定义拖拽或者滑动后续的回调接口以增加滑动方向，以免上层无法判断是向左还是向右
     */
    public interface OnItemTouchCallbackListener<T> {

        /**
         * direction is always CardConfig.SWIPED_LEFT or CardConfig.SWIPED_RIGHT.
         */
        void onSwiped(RecyclerView.ViewHolder viewHolder, T o, int direction);

        /**
         * Called after a swipe leaves the adapter with zero items.
         */
        void onSwipedClear();
    }
}
