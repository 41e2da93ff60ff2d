/*
 * Fills DynamicIncludeMomentItemTopBinding's fields from the inflated view tree by slot.
 * mapBindings places the root at slot 0 and every view with an id at the slot that sViewsWithIds
 * gives it. The root is the ConstraintLayout field cslMomentTop itself, so no separate root field
 * is kept. With no variables, binding only resets the dirty flag.
 */
package com.bralatec.module_publish.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.R;

public class DynamicIncludeMomentItemTopBindingImpl extends DynamicIncludeMomentItemTopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 follow layout order, from the avatar to the delete icon. tvStatus, ivDoubt
        // and ivDel are looked up by their camel-case ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_series_avatar, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.layout_dynamic_time, 3);
        sViewsWithIds.put(R.id.tv_dynamic_time, 4);
        sViewsWithIds.put(R.id.iv_dynamic_series_hi, 5);
        sViewsWithIds.put(R.id.iv_dynamic_series_follow, 6);
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.ivDoubt, 8);
        sViewsWithIds.put(R.id.ivDel, 9);
    }

    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x1; a nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DynamicIncludeMomentItemTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 10 slots: the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DynamicIncludeMomentItemTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots go in the parent's alphabetical order. For example, bindings[9], ivDel, is second
        // because ivDel follows cslMomentTop.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag, then setRootTag attaches this binding to root.
        this.cslMomentTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Any variable id is accepted and nothing is stored.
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
}
