/*
 * Builds the bought course grid item binding by mapping the root card and eleven views with ids
 * into one array, then passing all but the root to the parent. The root card is kept in a private
 * field, because the parent declares no field for it. No variables or expressions are declared, so
 * the dirty flag cycle schedules a rebind that only clears the flag.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class LayoutGridItemTargetBoughtCourseContentBindingImpl extends LayoutGridItemTargetBoughtCourseContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a view id and value its array slot; the progress percent text takes slot 11, the
     * highest slot.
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
        sViewsWithIds.put(R.id.pb_course_study_progress, 9);
        sViewsWithIds.put(R.id.tv_course_study_progress_percent_hint, 10);
        sViewsWithIds.put(R.id.tv_course_study_progress_percent, 11);
    }
    /**
     * Root card from slot 0; only this class holds it, and only to clear its tag.
     */
    @NonNull
    private final com.bralatec.lib_common.widget.RadiusCardView mboundView0;

    public LayoutGridItemTargetBoughtCourseContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: index 0 for the root card, 1 to 11 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutGridItemTargetBoughtCourseContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: slot 3 goes first as ivCourseCover, slot 1 second
        // as ivCourseCoverContainer.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[3]
            , (com.bralatec.lib_common.widget.SimpleEqualFrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.bralatec.lib_common.widget.StarBar) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (com.bralatec.lib_common.widget.RadiusCardView) bindings[0];
        // Clears the root's inflation tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones; setting it to 1 still leaves it non-zero, so a
                // rebind stays pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view reads any expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
