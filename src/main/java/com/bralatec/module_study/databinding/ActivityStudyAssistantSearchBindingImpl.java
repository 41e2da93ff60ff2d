/*
 * Builds the binding for the study assistant search layout: its constructor locates the views
 * once, hands them to the abstract parent and marks the binding dirty. sViewsWithIds maps each
 * view id to a slot in the array that mapBindings fills, and the private constructor reads those
 * slots in the parent's parameter order. The layout has no variables and no observed fields, so
 * invalidateAll, requestRebind and executeBindings only set and clear a single dirty bit under the
 * object's lock, without touching any view.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityStudyAssistantSearchBindingImpl extends ActivityStudyAssistantSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 1);
        sViewsWithIds.put(R.id.tv_title_bar_title, 2);
        sViewsWithIds.put(R.id.radius_card_view_home, 3);
        sViewsWithIds.put(R.id.refreshLayoutParent, 4);
        sViewsWithIds.put(R.id.layout_search_view_container, 5);
        sViewsWithIds.put(R.id.et_search_view, 6);
        sViewsWithIds.put(R.id.layout_content_parent, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.rv_search_recommendation, 9);
        sViewsWithIds.put(R.id.layout_search_container, 10);
        sViewsWithIds.put(R.id.rv_search_result, 11);
        sViewsWithIds.put(R.id.layout_search_suggestions_parent, 12);
    }

    public ActivityStudyAssistantSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the views by slot; for example,
        // the view with id et_search_view lands in slot 6 and becomes etSearchView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStudyAssistantSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[7]
            , (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[0]
            , (com.ruffian.library.widget.RLinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The root carries a tag that is used while mapping; clearing it and then storing this
        // binding through setRootTag lets DataBindingUtil.getBinding find this instance from the
        // root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Forces one binding pass after construction, even though that pass has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any non-zero value means a pass is still due.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
