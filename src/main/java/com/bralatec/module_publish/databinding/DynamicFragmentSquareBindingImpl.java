/*
 * Binds the square fragment layout, whose root is itself the refresh container. A two-entry id
 * table guides one walk over the tree, which fills a 3-slot array, and the slots go straight to
 * the superclass fields. With no variables, the dirty flag only records that the first bind has
 * not yet run.
 */
package com.bralatec.module_publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class DynamicFragmentSquareBindingImpl extends DynamicFragmentSquareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The tab bar and the pager take slots 1 and 2. The root takes slot 0 through its tag, so
        // the array holds 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public DynamicFragmentSquareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DynamicFragmentSquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so refreshSlideLayout and the root view are the same object.
        // That is why there is no separate root field.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.RefreshSlideLayout) bindings[0]
            , (com.google.android.material.tabs.MyTabLayout) bindings[1]
            , (androidx.viewpager2.widget.MyViewPager2) bindings[2]
            );
        // Clears the root's marker tag through the field that already holds the root. setRootTag
        // then attaches this binding to it for later bind() lookups.
        this.refreshSlideLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because this layout binds nothing per variable.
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
            // With nothing to evaluate, executeBindings only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
