/*
 * Concrete binding for the course picker layout. A static id table tells mapBindings where each
 * view with an id lands in a 12-slot array, and the constructor hands those slots to the parent's
 * typed fields. The layout declares no variables or expressions, so the dirty-flag cycle only
 * records that a rebind was requested, and executeBindings just clears that record.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityCoursePickerBindingImpl extends StudyActivityCoursePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index, and slot 0 is reserved for the root. For example,
        // R.id.et_search_view maps to 5, and bindings[5] becomes etSearchView in the constructor
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_common_back, 1);
        sViewsWithIds.put(R.id.tv_common_title, 2);
        sViewsWithIds.put(R.id.iv_common_search, 3);
        sViewsWithIds.put(R.id.layout_container_parent, 4);
        sViewsWithIds.put(R.id.et_search_view, 5);
        sViewsWithIds.put(R.id.layout_course_container, 6);
        sViewsWithIds.put(R.id.tabTitle, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.layout_search_container, 9);
        sViewsWithIds.put(R.id.search_refreshLayout, 10);
        sViewsWithIds.put(R.id.search_recyclerView, 11);
    }
    // views
    @NonNull
    private final com.bralatec.module_study.view.FitLinearLayoutCompat mboundView0;

    public StudyActivityCoursePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the root slot plus the eleven ids in sViewsWithIds; the highest index, 11,
        // needs an array of at least that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private StudyActivityCoursePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.RClearEditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.bralatec.lib_common.widget.FixedViewPager) bindings[8]
            );
        // The root is kept as a FitLinearLayoutCompat only here; the parent class has no field for
        // it.
        this.mboundView0 = (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, so the view's tag is left
        // free for other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        // Comes after every field is set, because it schedules a rebind pass over this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and means a full rebind is pending. It replaces the
                // all-ones value left by the field initializer, which runs before the constructor
                // body.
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
            // With no expressions to evaluate, a pass only clears the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
