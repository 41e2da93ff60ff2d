/*
 * Builds the real-name verification screen's binding. It locates the layout's seven id-bearing
 * views plus the root, in one pass, through mapBindings and a static id-to-slot table. The layout
 * has no includes, variables or observed fields. Its only state is mDirtyFlags, guarded by
 * synchronizing on this: invalidateAll sets it and executeBindings clears it, with no other work
 * in between.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StudyActivityRealnameVerifyBindingImpl extends StudyActivityRealnameVerifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout contains no included layouts.
        sIncludes = null;
        // Gives each view id a slot from 1 to 7; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_study.R.id.fraTitleBar, 1);
        sViewsWithIds.put(com.bralatec.module_study.R.id.widgetTopBar, 2);
        sViewsWithIds.put(com.bralatec.module_study.R.id.et_verify_username, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_verify_username_error, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.et_verify_id_card, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_verify_id_card_error, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_action_start_verify, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityRealnameVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 8 entries: the root plus the seven id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StudyActivityRealnameVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The slots follow the id table; for example, slot 5 holds
        // et_verify_id_card and becomes etVerifyIdCard, while slot 3 holds et_verify_username.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[5]
            , (com.ruffian.library.widget.REditText) bindings[3]
            , (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules an initial pass even though that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding has.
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
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
