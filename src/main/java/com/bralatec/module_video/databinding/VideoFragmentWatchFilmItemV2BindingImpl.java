/*
 * Maps an inflated layout onto typed view references: the root becomes the inherited
 * SmartRefreshLayoutEx field and one descendant, found by id, becomes the FixedRecyclerView field.
 * The public constructor collects the views with mapBindings and hands them to the private one.
 * That constructor passes them to the superclass, tags the root with this binding and marks it
 * dirty. The binding declares no variables or observed fields, so a rebind does nothing except
 * clear the dirty flag.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_video.R;
import com.bralatec.module_video.ui.film.SmartRefreshLayoutEx;

public class VideoFragmentWatchFilmItemV2BindingImpl extends VideoFragmentWatchFilmItemV2Binding  {

    /**
     * Null here means the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the array that mapBindings fills, and slot 0 is held by
        // the root, so the recycler view lands in bindings[1].
        sViewsWithIds.put(R.id.rv_video_watch_film_item, 1);
    }

    public VideoFragmentWatchFilmItemV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 2: one slot for the root plus one for each id registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoFragmentWatchFilmItemV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartRefreshLayoutEx) bindings[0]
            , (FixedRecyclerView) bindings[1]
            );
        // The root's tag is cleared once the views are mapped, and setRootTag then stores this
        // binding on the root so it can be looked up from that view later.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, because there are no variables or
                // fields to track separately.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones starting value, counts as a pending bind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is stored, yet the method returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only clears the
            // flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
