/*
 * Binds the plan-package info layout, whose NestedScrollView root holds a Guideline and an
 * ImageView. mapBindings fills a three-slot array: the root at 0 and the two listed views at 1 and
 * 2. The private constructor casts those slots into the superclass fields, clears the root's
 * lookup tag and schedules a first pass. With no variables or observed fields, executeBindings
 * only clears the dirty flag, so after that pass hasPendingBindings returns false until
 * invalidateAll is called again.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyFragmentPlanPackageInfoBindingImpl extends StudyFragmentPlanPackageInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is cast to Guideline and slot 2 to ImageView in the super call. These numbers and
        // those casts must change together.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.ivPackageIntro, 2);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    public StudyFragmentPlanPackageInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StudyFragmentPlanPackageInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate the root. setRootTag then stores this
        // binding on the root view instead.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a binding pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the super call passes 0), so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports any variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, because the layout holds no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
