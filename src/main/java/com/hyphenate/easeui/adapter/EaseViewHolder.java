/*
 * Base view holder that binds items of type T, with optional payload and list variants, and keeps
 * a reference to its adapter.
 */
package com.hyphenate.easeui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class EaseViewHolder<T> extends LifecycleViewHolder {
    private EaseBaseAdapter adapter;
    
    public EaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // initView runs inside this constructor, before any subclass constructor body or field
        // initializer, so subclass fields still hold their defaults when it runs.
        initView(itemView);
    }

    protected abstract void initView(View view);

    public abstract void setData(T t, int position);

    public abstract void setData(T t, int position, @NonNull List<Object> payloads);

    public void setDataList(List<T> list, int position){}
    
    public <E extends View> E findViewById(int id) {
        return itemView.findViewById(id);
    }
    
    public void setAdapter(EaseBaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Null until setAdapter is called.
     */
    public EaseBaseAdapter getAdapter() {
        return adapter;
    }
}
