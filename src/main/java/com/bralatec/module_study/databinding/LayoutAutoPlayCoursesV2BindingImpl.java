/*
 * Wraps a LinearLayout root and four of its views (an AutoTabLayout, a TextView, an inner
 * LinearLayout and a MyViewPager2) for the LayoutAutoPlayCoursesV2Binding superclass. Construction
 * maps the views once through the static id table, then sets the dirty flag and requests a rebind.
 * With no variables to bind, executeBindings just resets the flag that hasPendingBindings checks,
 * and each access happens under the object's own lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class LayoutAutoPlayCoursesV2BindingImpl extends LayoutAutoPlayCoursesV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 4 because slot 0 of the bindings array holds the root LinearLayout.
        sViewsWithIds.put(R.id.labels_course_classify_container, 1);
        sViewsWithIds.put(R.id.view_tabs, 2);
        sViewsWithIds.put(R.id.tv_free_courses_gained_status, 3);
        sViewsWithIds.put(R.id.course_viewpager, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAutoPlayCoursesV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers the root plus the four registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAutoPlayCoursesV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (the 0). The arguments follow the superclass's
        // parameter order, not slot order, so slot 4 (course_viewpager) goes first as the
        // MyViewPager2.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.MyViewPager2) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.AutoTabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone keeps hasPendingBindings true until executeBindings resets the flag
                // to zero.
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
