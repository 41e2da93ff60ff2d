/*
 * Finds the stub layout's views once and casts them into the parent's fields. mDirtyFlags is the
 * only mutable state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * both hold the instance lock while they do so. No view content is ever written by this class.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class LayoutTemplateAvatarPendantStubBindingImpl extends LayoutTemplateAvatarPendantStubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 goes to the root, so the two ids fill slots 1 and 2.
        sViewsWithIds.put(R.id.view_template_space, 1);
        sViewsWithIds.put(R.id.iv_template_avatar_overlay, 2);
    }

    public LayoutTemplateAvatarPendantStubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus two mapped ids. It must grow with any id added to the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTemplateAvatarPendantStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to PendantImageView, slot 0 to the root FrameLayout and slot 1 to Space,
        // matching the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.PendantImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Space) bindings[1]
            );
        this.layoutTemplateAvatar.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs even though nothing has changed.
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
        // No variable is stored, and every id is reported as set.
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
