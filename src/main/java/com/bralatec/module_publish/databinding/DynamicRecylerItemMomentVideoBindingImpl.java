/*
 * Wires a moment-video list item layout to its view fields. The static tables tell mapBindings
 * where the two included item layouts and the eight id-tagged views sit, and the constructor hands
 * the found views to the parent binding. The layout has no variables or observed fields, so
 * binding work only passes invalidation, lifecycle owner and execution down to the top and bottom
 * included bindings. mDirtyFlags, guarded by synchronized(this), is the one shared state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DynamicRecylerItemMomentVideoBindingImpl extends DynamicRecylerItemMomentVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: index 0 is the root LinearLayout, 1 and 2 are the included top and bottom
        // bindings, and 3 to 10 are the views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Both includes sit under slot 0, the root; names, slots and layout resources pair by
        // position, so top lands in slot 1 and bottom in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_include_moment_item_top", "dynamic_include_moment_item_bottom"},
            new int[] {1, 2},
            new int[] {com.bralatec.module_publish.R.layout.dynamic_include_moment_item_top,
                com.bralatec.module_publish.R.layout.dynamic_include_moment_item_bottom});
        // Maps each view id to its slot, e.g. cv_video_group to 8, which the private constructor
        // casts to the CardView it passes first to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_publish.R.id.fbl_dynamic_tag, 3);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.tv_summary, 4);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.location_container, 5);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.location_text, 6);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.fl_square_content, 7);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.cv_video_group, 8);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.prepare_view_video, 9);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.video_rview, 10);
    }
    @Nullable
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding mboundView02;

    public DynamicRecylerItemMomentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 11-element array in the slot order above;
        // the private constructor only reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DynamicRecylerItemMomentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.lib_player.ui.PlayerPrepareView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RView) bindings[10]
            );
        // setContainedBinding attaches each include to this binding as its container.
        this.mboundView0 = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links the root view back to this
        // binding.
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Marks everything dirty so the first pass reaches both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class sets; it replaces the field's initial all-ones
                // value during construction.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this item.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Keeps both includes on the same lifecycle owner as this item.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a change notice never marks the item dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing; executeBindings reads no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the includes run, so an invalidateAll that arrives during their pass
            // raises the flag again and is not lost.
            mDirtyFlags = 0;
        }
        // Top, then bottom; each executeBindingsOn runs that include's pending work right away,
        // within this pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
