/*
 * Wires the moment-image row. The root LinearLayout directly contains two included sub-layouts, a
 * top one and a bottom one, whose bindings occupy slots 1 and 2. Seven views with ids fill slots 3
 * to 9. The row has no variables of its own. It forwards invalidation, pending checks, the
 * lifecycle owner and execution to both included bindings, so rebinding the row also rebinds its
 * top and bottom parts.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.R;

public class DynamicRecylerItemMomentImageBindingImpl extends DynamicRecylerItemMomentImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 is the bindings array size. setIncludes(0, ...) declares that the view in slot 0, the
        // root, holds both include tags. The names, target slots and layout ids are listed in the
        // same order, so top maps to slot 1 and bottom maps to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_include_moment_item_top", "dynamic_include_moment_item_bottom"},
            new int[] {1, 2},
            new int[] {com.bralatec.module_publish.R.layout.dynamic_include_moment_item_top,
                com.bralatec.module_publish.R.layout.dynamic_include_moment_item_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at 3 because slots 1 and 2 belong to the includes.
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 3);
        sViewsWithIds.put(R.id.tv_summary, 4);
        sViewsWithIds.put(R.id.location_container, 5);
        sViewsWithIds.put(R.id.location_text, 6);
        sViewsWithIds.put(R.id.fl_square_content, 7);
        sViewsWithIds.put(R.id.nine_view_image, 8);
        sViewsWithIds.put(R.id.video_rview, 9);
    }
    // views
    @NonNull
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding topInclude;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding bottomInclude;

    public DynamicRecylerItemMomentImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree. It fills view slots from sViewsWithIds and places
        // the included bindings in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DynamicRecylerItemMomentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.lib_common.widget.MomentAdapterView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RView) bindings[9]
            );
        // Slot 1 holds a binding object, not a view. setContainedBinding registers it as a child
        // of this binding.
        this.topInclude = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding) bindings[1];
        setContainedBinding(this.topInclude);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomInclude = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding) bindings[2];
        setContainedBinding(this.bottomInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Cascades the dirty mark so the included bindings also rebind on the next pass, not only
        // this row.
        topInclude.invalidateAll();
        bottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either include has unexecuted work, even when the row's
        // own flag is clear.
        if (topInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included bindings follow this row's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topInclude.setLifecycleOwner(lifecycleOwner);
        bottomInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the children run, so an invalidateAll that
            // arrives during the child passes sets it again.
            mDirtyFlags = 0;
        }
        // Runs the top include before the bottom one.
        executeBindingsOn(topInclude);
        executeBindingsOn(bottomInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
