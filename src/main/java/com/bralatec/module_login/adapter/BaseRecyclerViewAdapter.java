/*
 * Generic RecyclerView adapter that inflates each row through a subclass ViewBinding. It hands the
 * row's binding, position and list item to setData. Subclasses pick the view type per position
 * and, when isSizeCorrect is false, the item count through getListSize. Row click and long-click
 * callbacks are attached only while a listener is set.
 */
package com.bralatec.module_login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.listener.OnRecyclerViewItemClickListener;
import com.bralatec.module_login.viewholder.BindingViewHolder;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    private static final String TAG = "BaseRecyclerViewAdapter";

    /**
     * Held by reference, so outside changes to the list need notify calls to show.
     */
    protected final List<T> data;

    protected OnRecyclerViewItemClickListener onItemClickListener;

    // 为 true 时直接使用 data 的大小，否则由 getListSize 计算
    protected boolean isSizeCorrect;

    public BaseRecyclerViewAdapter(List<T> data, boolean isSizeCorrect) {
        this.data = data;
        this.isSizeCorrect = isSizeCorrect;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder(
                getViewBinding(viewType, LayoutInflater.from(parent.getContext()), parent)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {

        // Checked at bind time, so a listener set later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read when the press happens, so moved rows report their
                    // current index; it is RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.onLongClick(v, holder.getBindingAdapterPosition());
                    // Returning true consumes the long press, so the plain click does not fire as
                    // well.
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            });
        }

        // position must be below data.size(), so getListSize may not report more rows than the
        // list holds.
        setData(holder.binding, position, data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows; with 5 items and isSizeCorrect true the count is 5,
        // otherwise getListSize(5) decides.
        int originSize = data != null ? data.size() : 0;
        return isSizeCorrect ? originSize : getListSize(originSize);
    }

    /**
     * 如需自己配置size改变大小
     */
    protected abstract int getListSize(int originSize);

    /**
     * 获取当前item的类型
     */
    protected abstract int getViewType(int position);

    public List<T> getData() {
        return data;
    }

    protected abstract ViewBinding getViewBinding(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract void setData(ViewBinding viewBinding, int position, T entity);

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
