/*
 * Fills DynamicIncludeMomentItemBottomBinding's fields from the inflated view tree. mapBindings
 * walks the views under root and places each one at the slot that sViewsWithIds gives its id, with
 * the FrameLayout root at slot 0. The layout has no variables or observed fields, so the binding
 * cycle only moves the dirty flag between 1 and 0.
 */
package com.bralatec.module_publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class DynamicIncludeMomentItemBottomBindingImpl extends DynamicIncludeMomentItemBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order, with each group's container before its icon and count:
        // ll_dynamic_share is 2, its icon is 3 and its count is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_moment_bottom, 1);
        sViewsWithIds.put(R.id.ll_dynamic_share, 2);
        sViewsWithIds.put(R.id.iv_dynamic_share_icon, 3);
        sViewsWithIds.put(R.id.tv_dynamic_share_num, 4);
        sViewsWithIds.put(R.id.ll_dynamic_comment, 5);
        sViewsWithIds.put(R.id.iv_dynamic_comment_icon, 6);
        sViewsWithIds.put(R.id.tv_dynamic_comment_num, 7);
        sViewsWithIds.put(R.id.ll_dynamic_like, 8);
        sViewsWithIds.put(R.id.iv_dynamic_like_icon, 9);
        sViewsWithIds.put(R.id.tv_dynamic_like_num, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DynamicIncludeMomentItemBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DynamicIncludeMomentItemBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical order, so slots are picked out of
        // order. bindings[6], the comment icon, comes first, and bindings[1], ll_moment_bottom, is
        // seventh.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The FrameLayout root has no field in the parent class, so it is only held here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
