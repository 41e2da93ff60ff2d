/*
 * Wires the moment image item layout: a LinearLayout root with an included top header, an included
 * bottom part and seven direct views. The static tables send the includes to slots 1 and 2 and the
 * direct views to slots 3 to 9. The constructor passes those slots to the parent and keeps the two
 * child bindings. Invalidation, pending checks, execution and lifecycle owner changes all cascade
 * to both children. No variables exist, so binding never evaluates expressions.
 */
package com.bralatec.module_publish.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.R;

public class DynamicTopicRecylerItemMomentImageBindingImpl extends DynamicTopicRecylerItemMomentImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size 10 matches the slot count passed to mapBindings. The includes are
        // attached to slot 0, the root, and pair by position with slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_topic_include_moment_item_top", "dynamic_topic_include_moment_item_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.dynamic_topic_include_moment_item_top,
                R.layout.dynamic_topic_include_moment_item_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 3);
        sViewsWithIds.put(R.id.tv_summary, 4);
        sViewsWithIds.put(R.id.location_container, 5);
        sViewsWithIds.put(R.id.location_text, 6);
        sViewsWithIds.put(R.id.fl_square_content, 7);
        sViewsWithIds.put(R.id.nine_view_image, 8);
        sViewsWithIds.put(R.id.video_rview, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Top header child binding from slot 1. The bottom part's binding comes from slot 2.
     */
    private final DynamicTopicIncludeMomentItemTopBinding mboundView0;
    private final DynamicTopicIncludeMomentItemBottomBinding mboundView02;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public DynamicTopicRecylerItemMomentImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DynamicTopicRecylerItemMomentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.lib_common.widget.MomentAdapterView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RView) bindings[9]
            );
        this.mboundView0 = (DynamicTopicIncludeMomentItemTopBinding) bindings[1];
        // Making the child contained ties its rebinds to this binding, so both update in the same
        // pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (DynamicTopicIncludeMomentItemBottomBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Runs last because invalidateAll uses both child bindings, which are null until assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work for a child as well, so a caller waiting on this binding also waits
        // on the includes.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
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
        // Passes the owner to both includes so they follow the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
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
        // Both includes are executed as part of this binding; the root layout has no expressions
        // of its own.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
}
