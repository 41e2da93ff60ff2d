/*
 * Gives each list holder its own lifecycle, so lifecycle-aware observers tied to it follow whether
 * its view is on screen. The adapter must call onAttached and onDetached from its attach and
 * detach callbacks, because nothing else here changes the state.
 */
package com.hyphenate.easeui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder with a lifecycle: resumed while its view is attached, created while it is not.
 */
public abstract class LifecycleViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public LifecycleViewHolder(@NonNull View itemView) {
        super(itemView);
        // Starting at CREATED means LiveData observers bound to this holder get no updates until
        // onAttached.
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    public void onAttached() {
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    public void onDetached() {
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    /**
     * Empty by default; EaseMessageAdapter and EaseMessageAdapterDelegate call it when a chat row
     * holder is recycled.
     */
    public void onRecycled() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
