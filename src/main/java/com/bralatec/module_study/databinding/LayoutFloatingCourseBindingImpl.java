/*
 * Builds the floating course binding: it finds the root and the eleven views with ids in one pass
 * and hands them to the parent's fields. The layout has no variables or expressions, so the cycle
 * of invalidateAll, requestRebind and executeBindings only sets and clears a flag and never writes
 * to a view.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class LayoutFloatingCourseBindingImpl extends LayoutFloatingCourseBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the
        // root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.layout_unlock_mask, 2);
        sViewsWithIds.put(R.id.layout_video_cover, 3);
        sViewsWithIds.put(R.id.layout_bar_top, 4);
        sViewsWithIds.put(R.id.iv_action_enlarge, 5);
        sViewsWithIds.put(R.id.iv_action_close, 6);
        sViewsWithIds.put(R.id.layout_ad_center, 7);
        sViewsWithIds.put(R.id.iv_ad_center_image, 8);
        sViewsWithIds.put(R.id.tv_ad_center_text, 9);
        sViewsWithIds.put(R.id.tv_ad_center_action, 10);
        sViewsWithIds.put(R.id.layout_bar_bottom, 11);
    }

    public LayoutFloatingCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root slot plus eleven ids, so the array spans indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutFloatingCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: the first is slot 6,
        // the view with R.id.iv_action_close, which becomes ivActionClose.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.bralatec.module_study.helper.FloatingRootFrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bralatec.module_study.helper.FloatingCourseAdLayout) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears the tag the inflated root carried, after which setRootTag records this binding on
        // the root view.
        this.layoutFloatRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 1, so hasPendingBindings reports true
                // until executeBindings runs.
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

    /**
     * No variables exist for this layout, so the value is not kept and every id gets true.
     */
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
            // Cleared under the same lock as invalidateAll; there are no expressions, so nothing
            // else is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
