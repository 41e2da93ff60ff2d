/*
 * Builds the normal course grid item binding by mapping the root card and ten views with ids into
 * one array and handing the ten views to the parent. No variables or expressions exist, so
 * invalidateAll and executeBindings only set and clear the dirty flag.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class LayoutGridItemTargetNormalCourseContentBindingImpl extends LayoutGridItemTargetNormalCourseContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ten ids mapped to slots 1 to 10; slot 0 stays for the root card.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_course_cover_container, 1);
        sViewsWithIds.put(R.id.iv_course_cover_parent, 2);
        sViewsWithIds.put(R.id.iv_course_cover, 3);
        sViewsWithIds.put(R.id.iv_course_level, 4);
        sViewsWithIds.put(R.id.iv_course_label, 5);
        sViewsWithIds.put(R.id.tv_course_name, 6);
        sViewsWithIds.put(R.id.tv_course_hour, 7);
        sViewsWithIds.put(R.id.tv_course_study_statics, 8);
        sViewsWithIds.put(R.id.tv_course_price, 9);
        sViewsWithIds.put(R.id.tv_course_original_price, 10);
    }
    /**
     * Root card from slot 0; the parent has no field for it.
     */
    @NonNull
    private final com.bralatec.lib_common.widget.RadiusCardView mboundView0;

    public LayoutGridItemTargetNormalCourseContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutGridItemTargetNormalCourseContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order: slot 10, the original price view, is passed before slot
        // 9, the price view, because the parent lists tvCourseOriginalPrice first.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[3]
            , (com.bralatec.lib_common.widget.SimpleEqualFrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.bralatec.lib_common.widget.StarBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (com.bralatec.lib_common.widget.RadiusCardView) bindings[0];
        // Clears the root's inflation tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit so hasPendingBindings returns true until
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever the flag is non-zero, including its initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is kept and true is returned for any id.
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
            // Resetting the flag ends the pending rebind; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
