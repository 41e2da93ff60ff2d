/*
 * Contract for card swipe events: progress while dragging, the item removed once swiped out, and
 * the moment the stack is empty.
 */
package com.bralatec.module_chatmate.view.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T o, int direction);

    void onSwipedClear();
}
