/*
 * A plain RecyclerView holder that keeps the ViewBinding it was built from, so adapters can reach
 * the item's views through the public binding field.
 */
package com.bralatec.lib_common.ui.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewBinding binding;

    public ViewHolder(@NonNull ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
