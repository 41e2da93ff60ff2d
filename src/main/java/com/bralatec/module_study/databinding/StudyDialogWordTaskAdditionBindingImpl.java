/*
 * Concrete binding for the task addition layout. Its constructor maps the tree into eight slots,
 * keeps the root privately and passes the other seven views to the parent. The layout declares no
 * variables or observed fields, so its rebind cycle only sets and clears a dirty flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyDialogWordTaskAdditionBindingImpl extends StudyDialogWordTaskAdditionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs written with underscores fill slots 1 to 7, and slot 0 holds the root, so
        // mapBindings gets a size of 8.
        sViewsWithIds.put(R.id.iv_title_close, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.layout_task_addition_container, 3);
        sViewsWithIds.put(R.id.layout_task_addition_5, 4);
        sViewsWithIds.put(R.id.layout_task_addition_10, 5);
        sViewsWithIds.put(R.id.layout_task_addition_15, 6);
        sViewsWithIds.put(R.id.view_action_submit, 7);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public StudyDialogWordTaskAdditionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StudyDialogWordTaskAdditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, layout_task_addition_5 sits in slot 4 but is the fourth view argument,
        // while slot 5, layout_task_addition_10, comes second to match the parent's alphabetical
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.bralatec.lib_common.widget.CheckableLinearLayout) bindings[5]
            , (com.bralatec.lib_common.widget.CheckableLinearLayout) bindings[6]
            , (com.bralatec.lib_common.widget.CheckableLinearLayout) bindings[4]
            , (com.bralatec.lib_common.widget.RadioGroupEx) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            );
        // The root has no public field, so it is kept here. Its tag is cleared after mapBindings
        // has read it, and setRootTag links the root back to this binding.
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the initial all-ones flags to bit 0 under the lock, then schedules
                // executeBindings.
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
        // The layout has no variables, so any id returns true without being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, after which hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
