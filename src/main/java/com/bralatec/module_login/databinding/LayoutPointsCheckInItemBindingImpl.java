/*
 * Wires the points check-in item layout to its container and two text views, and tracks whether a
 * rebind is pending. The public constructor maps the view tree into a three-slot array, hands the
 * slots to the parent, then calls invalidateAll to schedule a first pass. With no variables or
 * observed fields, executeBindings only clears the dirty flag, after which hasPendingBindings
 * reports false.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class LayoutPointsCheckInItemBindingImpl extends LayoutPointsCheckInItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the tagged root container, so the two id'd text views take slots 1 and
        // 2; the array size of 3 passed to mapBindings follows from this.
        sViewsWithIds.put(R.id.tv_check_in_day, 1);
        sViewsWithIds.put(R.id.tv_check_in_points, 2);
    }

    public LayoutPointsCheckInItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPointsCheckInItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RLinearLayout) bindings[0]
            , (com.ruffian.library.widget.RTextView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            );
        // Drops the binding tag from the root container once it has been mapped.
        this.layoutCheckInContainer.setTag(null);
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
