/*
 * Concrete binding for layout_item_course_exchange_content that resolves its six views in one
 * mapBindings pass and holds no bound data. Each id gets a fixed slot in sViewsWithIds. The
 * private constructor casts those slots into the superclass fields, keeps slot 0 as the root
 * LinearLayout and then marks itself dirty. Rebinding only clears the dirty flag, because no
 * variables or observable fields are tracked.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

public class LayoutItemCourseExchangeContentBindingImpl extends LayoutItemCourseExchangeContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order here is the order mapBindings fills; for example, tvCourseStats takes slot 3
        // yet is passed last to the superclass, which stores it as the stats field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCourseCoverContainer, 1);
        sViewsWithIds.put(R.id.ivCourseCover, 2);
        sViewsWithIds.put(R.id.tvCourseStats, 3);
        sViewsWithIds.put(R.id.tvCourseName, 4);
        sViewsWithIds.put(R.id.tvCoursePrice, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemCourseExchangeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root plus the five ids mapped above at 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemCourseExchangeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.bralatec.lib_common.widget.SimpleEqualFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root itself, kept privately because the superclass has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding on that view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 is set; executeBindings resets the flag to 0, so hasPendingBindings
                // then reports false.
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
        // Accepts any id and returns true without storing the value, because the flag mapping
        // shows no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the superclass was given 0 local fields), so this never
        // asks for a rebind.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
