/*
 * Holds the views of the series item layout, whose root is the RefreshSlideLayout itself, and runs
 * the dirty-flag rebind cycle with nothing to bind. The constructor fills an eight-slot array
 * through mapBindings, passes all eight slots to the superclass in its parameter order, clears the
 * root's tag through the superclass field and invalidates. invalidateAll, hasPendingBindings and
 * executeBindings coordinate through mDirtyFlags under the object's lock.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_video.R;

public class VideoFragmentDramaSeriesItemV4BindingImpl extends VideoFragmentDramaSeriesItemV4Binding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, recyclerView maps to slot 6 and rv_video_drama_series_item to slot 7. The
     * constructor passes bindings[6] first and bindings[7] fourth to match the superclass order.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_drama, 1);
        sViewsWithIds.put(R.id.search_snippet_recommend_parent, 2);
        sViewsWithIds.put(R.id.searchSnippetEmpty, 3);
        sViewsWithIds.put(R.id.search_common_empty_image, 4);
        sViewsWithIds.put(R.id.search_common_empty_tips, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.rv_video_drama_series_item, 7);
    }

    public VideoFragmentDramaSeriesItemV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root in slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoFragmentDramaSeriesItemV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.bralatec.lib_common.widget.RefreshSlideLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            );
        // The root is reached through the inherited refreshSlideLayout field, because slot 0 is
        // passed up as that argument rather than kept in a private field.
        this.refreshSlideLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit before requestRebind ensures the scheduled pass sees pending
                // work.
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
        // Returns true for every id without storing anything.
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
            // Only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
