/*
 * Finds the layout's views once and hands them to the parent constructor. It then runs a
 * dirty-flag cycle that has nothing to copy into those views. invalidateAll marks the binding
 * dirty and asks for a rebind, executeBindings clears the mark, and hasPendingBindings reports
 * whether the mark is set. All three touch mDirtyFlags under the instance lock.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class LayoutTemplateAvatarPendantBindingImpl extends LayoutTemplateAvatarPendantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the array that mapBindings returns is the root, so these three ids take slots
        // 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_template_space, 1);
        sViewsWithIds.put(R.id.iv_template_avatar, 2);
        sViewsWithIds.put(R.id.iv_template_avatar_overlay, 3);
    }

    public LayoutTemplateAvatarPendantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must be one more than the highest slot. An id added at slot 4 without
        // raising the count would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTemplateAvatarPendantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order: 2 is the RImageView, 3 the
        // PendantImageView, 0 the root FrameLayout and 1 the Space. A view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (com.bralatec.lib_common.widget.PendantImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Space) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.layoutTemplateAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets every bit of mDirtyFlags, and this narrows it to 0x1.
                // Any nonzero value is all that hasPendingBindings looks for.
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
