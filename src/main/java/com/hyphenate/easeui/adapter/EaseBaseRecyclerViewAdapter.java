/*
 * Keeps a list of items and shows one holder per item, or a single empty-layout row when the list
 * is empty and an empty layout id is set. getItemCount and getItemViewType both check isEmptyView.
 * onCreateViewHolder inflates the empty row for VIEW_TYPE_EMPTY and otherwise asks the subclass's
 * getViewHolder, and the bind methods skip the empty row. setData, setEmptyLayoutId and a
 * successful removeData each call notifyDataSetChanged, so the whole list redraws.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T; subclasses make the holder, and an empty list shows the empty layout.
 */
public abstract class EaseBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<EaseViewHolder> implements EaseBaseAdapter<T> {
    private static final int VIEW_TYPE_EMPTY = -1;
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private int emptyLayoutId;

    @NonNull
    @Override
    public EaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext comes from the parent when a holder is made, so it is null until the first
        // holder exists.
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_EMPTY) {
            View empty = LayoutInflater.from(mContext).inflate(emptyLayoutId, parent, false);
            // The empty row's holder binds nothing; all three of its hooks are empty.
            return new EaseViewHolder<T>(empty) {
                @Override
                protected void initView(View view) {
                }

                @Override
                public void setData(T t, int position) {
                }

                @Override
                public void setData(T t, int position, @NonNull List<Object> payloads) {
                }
            };
        }
        EaseViewHolder holder = getViewHolder(parent, viewType);
        holder.setAdapter(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull EaseViewHolder holder, int position) {
        // In the empty state position 0 has no item, and getItem would throw.
        if (isEmptyView()) {
            return;
        }
        holder.setData(getItem(position), position);
        holder.setDataList(mData, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull EaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, or in the empty state, a full bind runs instead of a partial one.
        if (payloads.isEmpty() || isEmptyView()) {
            onBindViewHolder(holder, position);
            return;
        }
        holder.setData(getItem(position), position, payloads);
    }

    @Override
    public int getItemCount() {
        // Example: an empty list with a layout id set gives 1 row; an empty list with id 0 gives 0
        // rows.
        return isEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyView() ? VIEW_TYPE_EMPTY : getItemNotEmptyViewType(position);
    }

    protected int getItemNotEmptyViewType(int position) {
        return 0;
    }

    private boolean isEmptyView() {
        // Both checks are needed: with emptyLayoutId 0, an empty list shows no rows at all.
        return mData.isEmpty() && emptyLayoutId != 0;
    }

    public abstract EaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        // null becomes a new empty list, so mData is never null; a non-null list is kept as the
        // same object, not copied.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return mData;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    public void removeData(T item) {
        int index = mData.indexOf(item);
        // An item not in the list (index -1) is ignored without a notify; only the first equal
        // item is removed.
        if (index >= 0) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }
}
