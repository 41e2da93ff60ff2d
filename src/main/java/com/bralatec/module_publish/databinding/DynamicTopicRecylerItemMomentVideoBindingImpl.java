/*
 * Binds the moment video list item layout. One pass over the inflated view tree fills an 11-slot
 * array, and eight entries are cast into the parent's public view fields. The top and bottom
 * included layouts keep their own bindings. This class drives those child bindings through
 * invalidation, lifecycle owner, pending checks and execution. The only state of its own is a
 * dirty flag, since no variables or observable fields are bound.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class DynamicTopicRecylerItemMomentVideoBindingImpl extends DynamicTopicRecylerItemMomentVideoBinding {

    /**
     * Slot 0, the root LinearLayout, holds the two includes, whose bindings occupy slots 1 and 2
     * of the 11-entry array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_topic_include_moment_item_top", "dynamic_topic_include_moment_item_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.dynamic_topic_include_moment_item_top, R.layout.dynamic_topic_include_moment_item_bottom});
        // Slots 3 to 10 belong to plain views looked up by id. The constructor casts by these slot
        // numbers, so the two places must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 3);
        sViewsWithIds.put(R.id.tv_summary, 4);
        sViewsWithIds.put(R.id.location_container, 5);
        sViewsWithIds.put(R.id.location_text, 6);
        sViewsWithIds.put(R.id.fl_square_content, 7);
        sViewsWithIds.put(R.id.cv_video_group, 8);
        sViewsWithIds.put(R.id.prepare_view_video, 9);
        sViewsWithIds.put(R.id.video_rview, 10);
    }
    private final com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemTopBinding mboundView01;
    private final android.widget.LinearLayout mboundView0;
    private final com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemBottomBinding mboundView21;

    public DynamicTopicRecylerItemMomentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 11-entry array in a single tree walk. The private constructor
        // does the casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DynamicTopicRecylerItemMomentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, slot 8 (cv_video_group) is
        // passed first as the CardView, and slot 3 (fbl_dynamic_tag) second. The leading 0 means
        // no observable fields are watched.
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
        this.mboundView01 = (com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemTopBinding) bindings[1];
        // Making the top include a contained binding lets this binding's invalidate and execute
        // calls reach it.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag was only used for lookup during mapBindings, so it is cleared afterwards.
        this.mboundView0.setTag(null);
        this.mboundView21 = (com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemBottomBinding) bindings[2];
        setContainedBinding(this.mboundView21);
        // Ties this binding to the root view so that bind on the same view reuses it.
        setRootTag(root);
        // Ensures the first rebind is queued while the row is being created.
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
