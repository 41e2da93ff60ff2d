/*
 * Concrete binding for the qualification-application layout; it has no variables or expressions,
 * so its real work happens once, during construction. mapBindings walks the root view tree into a
 * seven-slot array. The root goes at index 0, and sViewsWithIds places each view that has an id at
 * a fixed index. The private constructor then casts those slots into the parent's fields. The
 * dirty-flag methods only record whether a rebind is pending, because executeBindings has nothing
 * to write to the views.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyActivityQualificationApplicationBindingImpl extends StudyActivityQualificationApplicationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices are array slots, not constructor order: R.id.commonLayoutConfirm maps to
        // 3, so bindings[3] becomes the first view argument.
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.ivContent, 2);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 3);
        sViewsWithIds.put(R.id.studyIvCheck, 4);
        sViewsWithIds.put(R.id.studyTvAgree, 5);
        sViewsWithIds.put(R.id.studyTvAgreement, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityQualificationApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StudyActivityQualificationApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        // Slot 0 is the layout root, and this cast requires the layout's top element to be a
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Returns true for any id and stores nothing, since the binding declares no variables.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
