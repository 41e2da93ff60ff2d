/*
 * Concrete binding for the course search layout. mapBindings fills a 6-slot array in which slot 0
 * is the root LinearLayout and slots 1 to 5 are the views listed in sViewsWithIds, and the
 * constructor hands them to the parent's fields. With no variables or expressions, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityCourseSearchBindingImpl extends StudyActivityCourseSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor. etSearch goes to 1 and becomes the
        // RightDeleteEditText argument, and fragmentContainer goes to 5 and becomes the
        // FrameLayout argument.
        sViewsWithIds.put(R.id.etSearch, 1);
        sViewsWithIds.put(R.id.llCancel, 2);
        sViewsWithIds.put(R.id.llTipsContainer, 3);
        sViewsWithIds.put(R.id.rvTips, 4);
        sViewsWithIds.put(R.id.fragmentContainer, 5);
    }

    public StudyActivityCourseSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StudyActivityCourseSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.RightDeleteEditText) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // searchContextView is the root itself, so this clears the root's marker tag without
        // needing a separate root field.
        this.searchContextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L marks the single "rebind pending" state. requestRebind then schedules the
                // pass that ends in executeBindings.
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
            // Clearing the flags is the whole pass, because the layout has nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
