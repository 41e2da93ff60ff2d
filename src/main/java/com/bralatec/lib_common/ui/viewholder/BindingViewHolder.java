/*
 * A RecyclerView holder for data-binding item layouts that can be built from a binding object or
 * directly from its root view.
 */
package com.bralatec.lib_common.ui.viewholder;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public class BindingViewHolder<BD extends ViewDataBinding> extends BaseDataBindingHolder<BD> {
    public BindingViewHolder(BD binding) {
        // Only the root view is passed up; the binding object itself is not kept by this
        // constructor.
        super(binding.getRoot());
    }

    public BindingViewHolder(View root) {
        super(root);
    }
}
