/*
 * Binds the moment text list item layout. One pass over the inflated view tree fills an 11-slot
 * array. Eight of those views go to the parent binding's public fields. The two included layouts,
 * a top part and a bottom part, keep their own bindings and are treated as children: invalidation,
 * lifecycle owner, pending-binding checks and binding execution are all passed on to both. Nothing
 * else is bound here, so executing bindings only clears the dirty flag and runs the two children.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class DynamicTopicRecylerItemMomentTextBindingImpl extends DynamicTopicRecylerItemMomentTextBinding {

    /**
     * Slot 0, the root LinearLayout, contains two includes whose bindings land in slots 1 and 2.
     * The size of 11 must equal the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_topic_include_moment_item_top", "dynamic_topic_include_moment_item_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.dynamic_topic_include_moment_item_top, R.layout.dynamic_topic_include_moment_item_bottom});
        // Assigns view ids to slots 3 to 10. The private constructor reads these slots back by
        // index, so moving an id here means changing the matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_square_content, 3);
        sViewsWithIds.put(R.id.cv_text_group, 4);
        sViewsWithIds.put(R.id.prepare_view_video, 5);
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 6);
        sViewsWithIds.put(R.id.tv_summary, 7);
        sViewsWithIds.put(R.id.location_container, 8);
        sViewsWithIds.put(R.id.location_text, 9);
        sViewsWithIds.put(R.id.video_rview, 10);
    }
    private final com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemTopBinding mboundView01;
    private final android.widget.LinearLayout mboundView0;
    private final com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemBottomBinding mboundView21;

    public DynamicTopicRecylerItemMomentTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an 11-entry array indexed by the slots declared
        // in the static block. The private constructor only casts entries out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DynamicTopicRecylerItemMomentTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked, which matches onFieldChange never reacting.
        // Slots are passed in the parent constructor's parameter order, not slot order: slot 4
        // (cv_text_group) comes first and slot 3 (fl_square_content) third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.ruffian.library.widget.RView) bindings[10]
            );
        this.mboundView01 = (com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemTopBinding) bindings[1];
        // Registering the include as a contained binding makes it a child of this binding for
        // rebinding purposes.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed while mapBindings located the view, so it is reset to
        // null.
        this.mboundView0.setTag(null);
        this.mboundView21 = (com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemBottomBinding) bindings[2];
        setContainedBinding(this.mboundView21);
        // Stores this binding on the root view, so a later bind call on the same view can find it
        // instead of mapping again.
        setRootTag(root);
        // Schedules the first binding pass, so every child view is bound before the row is first
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
