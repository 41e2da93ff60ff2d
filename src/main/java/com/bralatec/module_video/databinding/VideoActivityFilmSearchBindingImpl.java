/*
 * Concrete binding for the film search layout. It finds the 17 tracked views in one pass over the
 * tree and passes them to the abstract parent in field order. The layout has no includes,
 * variables or observed fields, so the dirty mask is the only state. invalidateAll sets it, and
 * executeBindings clears it and does nothing else.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoActivityFilmSearchBindingImpl extends VideoActivityFilmSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so this table is null.
        sIncludes = null;
        // Slot 0 is the root, found by its binding tag, so ids start at 1. Slot numbers must match
        // the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_search_bar, 1);
        sViewsWithIds.put(R.id.et_search_view, 2);
        sViewsWithIds.put(R.id.layout_search_cancel, 3);
        sViewsWithIds.put(R.id.layout_container_parent, 4);
        sViewsWithIds.put(R.id.layout_container, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.layout_search_suggestions_parent, 8);
        sViewsWithIds.put(R.id.layout_video_counter_and_submit, 9);
        sViewsWithIds.put(R.id.ll_video_container, 10);
        sViewsWithIds.put(R.id.tv_video_counter, 11);
        sViewsWithIds.put(R.id.tv_video_counter_hint, 12);
        sViewsWithIds.put(R.id.view_video_ok, 13);
        sViewsWithIds.put(R.id.layout_video_only_submit, 14);
        sViewsWithIds.put(R.id.view_video_ok_default, 15);
        sViewsWithIds.put(R.id.view_video_ok_with_invite_user, 16);
    }

    public VideoActivityFilmSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-element array (the root plus 16 ids), which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VideoActivityFilmSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange has no cases.
        // bindings[0] is the root LinearLayout, exposed as layoutRoot.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.RClearEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[13]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[15]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[16]
            );
        // Removes the binding tag that marked the root for mapBindings.
        this.layoutRoot.setTag(null);
        // Attaches this binding to the root view so later lookups return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 means a full refresh; it also replaces the all-ones starting
                // mask.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while the mask is non-zero, since there is no included binding to ask.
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
        switch (localFieldId) {
        }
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
