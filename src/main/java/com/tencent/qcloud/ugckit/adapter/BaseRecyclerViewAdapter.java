/*
 * Base RecyclerView adapter that hands inflation, view types, item count and binding to subclasses
 * through four abstract hooks, while it wires the item click and long-click callbacks itself.
 * onCreateViewHolder wraps the binding from getViewBinding in a ViewHolder, and onBindViewHolder
 * passes that binding to setData along with the item at the same position.
 */
package com.tencent.qcloud.ugckit.adapter;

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
    protected OnRecyclerViewItemClickListener onItemClickListener;
    /**
     * Holds the list reference given to the constructor; it may be null, which getItemCount treats
     * as empty.
     */
    protected final List<T> data;
    protected boolean isSizeCorrect;  //传入的data长度是否正确

    public BaseRecyclerViewAdapter(List<T> data, boolean isSizeCorrect) {
        this.data = data;
        this.isSizeCorrect = isSizeCorrect;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinding viewBinding = getViewBinding(viewType, LayoutInflater.from(parent.getContext()), parent);
        return new ViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Handlers are attached during binding. A listener set later through
        // setOnItemClickListener reaches only holders bound after that, and holders bound while it
        // is null get no new handlers here.
        if (onItemClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read when the press happens, not captured at bind time.
                    // Returning true consumes the long press, so the click callback does not also
                    // fire.
                    onItemClickListener.onLongClick(v, holder.getBindingAdapterPosition());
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
        // data.get(position) needs position below data.size(), so a getListSize result larger than
        // the list would throw here.
        setData(holder.binding, position, data.get(position));

    }

    @Override
    public int getItemCount() {
        // Null data counts as 0 items. For example, with 3 items the count is 3 when isSizeCorrect
        // is true, or whatever getListSize(3) returns when it is false.
        int size = 0;
        if (data != null) {
            size = data.size();
        }
        if (isSizeCorrect) {  //如果长度已经设置正确了，返回数据长度本身（比如小于5）
            return size;
        }
        return getListSize(size);//如果长度没有设置正确，按照自己的逻辑调整返回正确长度
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    protected abstract int getListSize(int size);//若isSizeCorrect未true，这里面自定义返回size的逻辑

    protected abstract int getViewType(int position);//如果有多种ViewBind,在此自定义逻辑 0，1，2

    protected abstract ViewBinding getViewBinding(int viewType, LayoutInflater from, ViewGroup parent);//创建ViewBind

    protected abstract void setData(ViewBinding binding, int position, T data);//绑定数据的逻辑

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
