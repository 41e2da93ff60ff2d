/*
 * Adapter delegate base that builds each view holder by inflating the subclass's layout with the
 * parent's context and passing the root to createViewHolder; the type string is ignored.
 */
package com.hyphenate.easeui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class EaseBaseLayoutDelegate<T, VH extends EaseViewHolder> extends EaseAdapterDelegate<T, VH> {

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, @NonNull String type) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }
    
    protected abstract int getLayoutId();

    protected abstract VH createViewHolder(View layout);
}
