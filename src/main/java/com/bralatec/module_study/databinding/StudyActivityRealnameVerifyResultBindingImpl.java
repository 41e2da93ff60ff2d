/*
 * Builds the binding for the verification result screen. It locates the root and eight id-bearing
 * views in one pass, through mapBindings and a static id-to-slot table. The layout has no
 * includes, variables or observed fields. Its only state is mDirtyFlags, guarded by synchronizing
 * on this: invalidateAll sets it and executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StudyActivityRealnameVerifyResultBindingImpl extends StudyActivityRealnameVerifyResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout contains no included layouts.
        sIncludes = null;
        // Assigns slots 1 to 8 to the view ids; slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_study.R.id.fraTitleBar, 1);
        sViewsWithIds.put(com.bralatec.module_study.R.id.widgetTopBar, 2);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layout_content_container, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layout_verify_success, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.iv_bar_code, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_action_ok_for_success, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layout_verify_fail, 7);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_action_verify_again_for_failure, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityRealnameVerifyResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 9 entries: the root plus the eight id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StudyActivityRealnameVerifyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The casts follow the id table; for example, slot 4 is
        // layout_verify_success and becomes the ScrollView, and slot 7 is layout_verify_fail.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the initial pass once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, 0x1.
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
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags, because the layout evaluates no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
