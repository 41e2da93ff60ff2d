/*
 * RecyclerView holder whose item view is the binding's root; it keeps the binding so adapters
 * reach its views.
 */
package com.bralatec.module_login.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;

    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
