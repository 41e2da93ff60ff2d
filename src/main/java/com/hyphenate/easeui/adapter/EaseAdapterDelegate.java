/*
 * Describes one row kind of a delegating list: isForViewType decides which items it draws, and
 * onCreateViewHolder builds a holder for a string tag. The bind, recycle and attach hooks do
 * nothing unless a subclass overrides them.
 */
package com.hyphenate.easeui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of row of a delegating adapter: which items it shows, how its holder is made and bound.
 */
public abstract class EaseAdapterDelegate<T, VH extends RecyclerView.ViewHolder> {

    public boolean isForViewType(@NonNull T item, int position) {
        // By default every item is claimed, so in an ordered list of delegates the later ones get
        // nothing unless this is overridden.
        return true;
    }

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, @NonNull String tag);

    public void onBindViewHolder(VH holder, int position, @NonNull T item) {
    }

    public void onBindViewHolder(VH holder, int position, @NonNull List<Object> payloads, T item) {
        // Payloads are dropped by default, so a partial update falls back to a full bind.
        onBindViewHolder(holder, position, item);
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
