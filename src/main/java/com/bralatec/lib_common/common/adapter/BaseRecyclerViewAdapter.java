/*
 * Base RecyclerView adapter that inflates a ViewBinding per view type through getViewBinding and
 * wraps it in a ViewHolder. Each position's binding and item are handed to setData. Clicks and
 * long clicks go to one optional listener together with the holder's current adapter position. The
 * reported item count is either the list size or a value the subclass picks in getListSize.
 */
package com.bralatec.lib_common.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralatec.lib_common.listener.OnRecyclerViewItemClickListener;
import com.bralatec.lib_common.ui.viewholder.ViewHolder;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final List<T> data;
    /**
     *   是否是真实数量
     */
    protected boolean isSizeCorrect;
    protected OnRecyclerViewItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(List<T> data, boolean isSizeCorrect) {
        this.data = data;
        this.isSizeCorrect = isSizeCorrect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getViewBinding(viewType,LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are attached only if a click listener exists at bind time, so setting one
        // later affects only holders bound afterwards.
        if (onItemClickListener!=null){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The position is read at click time, so it stays correct after inserts or
                    // removals that did not rebind this holder.
                    onItemClickListener.onLongClick(view, holder.getBindingAdapterPosition());
                    // Returning true consumes the long press, so the plain click handler does not
                    // fire for it.
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, holder.getBindingAdapterPosition());
                }
            });
        }
        // position indexes the list directly, so getListSize must not return more than the real
        // size.
        setData(holder.binding, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        int size = data != null ? data.size() : 0;
        if (isSizeCorrect) {
            return size;
        } else {
            return getListSize(size);
        }
    }

    /**
     * Called only when isSizeCorrect is false. It receives the real size (0 for a null list) and
     * returns the count to report.
     */
    protected abstract int getListSize(int realSize);

    public List<T> getData() {
        return data;
    }

    protected abstract ViewBinding getViewBinding(int viewType, LayoutInflater inflater, ViewGroup parent);

    protected abstract void setData(ViewBinding binding, int position, T t);

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewClick) {
        onItemClickListener = onRecyclerViewClick;
    }
}
