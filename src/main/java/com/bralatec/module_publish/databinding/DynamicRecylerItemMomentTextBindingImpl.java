/*
 * Wires the moment-text row. The root LinearLayout holds top and bottom included layouts, whose
 * bindings sit in slots 1 and 2. Eight views with ids fill slots 3 to 10. The row binds no data
 * itself. Its one dirty flag, guarded by the instance lock, marks whether a pass is due.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to both
 * included bindings, top first, so the row and its parts rebind together.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.R;

public class DynamicRecylerItemMomentTextBindingImpl extends DynamicRecylerItemMomentTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the bindings array size: the root, two includes and eight id'd views.
        // setIncludes(0, ...) places both include tags under the root in slot 0, with the name,
        // slot and layout id listed in parallel order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_include_moment_item_top", "dynamic_include_moment_item_bottom"},
            new int[] {1, 2},
            new int[] {com.bralatec.module_publish.R.layout.dynamic_include_moment_item_top,
                com.bralatec.module_publish.R.layout.dynamic_include_moment_item_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots begin after the include slots. For example, fl_square_content gets 3, and the
        // constructor reads bindings[3] as the FrameLayout field.
        sViewsWithIds.put(R.id.fl_square_content, 3);
        sViewsWithIds.put(R.id.cv_text_group, 4);
        sViewsWithIds.put(R.id.prepare_view_video, 5);
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 6);
        sViewsWithIds.put(R.id.tv_summary, 7);
        sViewsWithIds.put(R.id.location_container, 8);
        sViewsWithIds.put(R.id.location_text, 9);
        sViewsWithIds.put(R.id.video_rview, 10);
    }
    // views
    @NonNull
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding topInclude;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding bottomInclude;

    public DynamicRecylerItemMomentTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 from the inflated tree, using the include table and the
        // id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DynamicRecylerItemMomentTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot the map assigned, not the order of the fields. For example,
        // cv_text_group was put at 4, so bindings[4] becomes the CardView. The 0 tracks no
        // observable fields.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.ruffian.library.widget.RView) bindings[10]
            );
        // Slot 1 holds the top include's binding, not a view. Registering it as contained makes it
        // a child of this binding.
        this.topInclude = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding) bindings[1];
        setContainedBinding(this.topInclude);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomInclude = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding) bindings[2];
        setContainedBinding(this.bottomInclude);
        // Registers this binding on the root view so the binding can be found from that view.
        setRootTag(root);
        // Starts the binding dirty so the first frame runs executeBindings for the row and both
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the children here means a single invalidateAll on the row refreshes all
        // three parts.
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
        // Pending work in either include keeps the row pending even when its own flag is 0.
        if (topInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any id by returning true and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to each include, so the children follow the row's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topInclude.setLifecycleOwner(lifecycleOwner);
        bottomInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every call returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the children run, so an invalidation made
            // meanwhile marks the row dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topInclude);
        executeBindingsOn(bottomInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
