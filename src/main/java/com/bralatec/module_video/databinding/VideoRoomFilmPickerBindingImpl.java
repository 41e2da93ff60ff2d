/*
 * Provides the concrete binding for the film picker layout. The root and the 13 id-bearing views
 * are collected into a 14-slot array. The views go to the parent constructor, while the root,
 * which has no field in the parent, is kept privately as mboundView0. With no variables or
 * expressions, the rebind cycle only sets and clears a dirty flag.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoRoomFilmPickerBindingImpl extends VideoRoomFilmPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 to 13. For example, R.id.viewPager maps to
        // 6, and the constructor casts bindings[6] to FixedViewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_common_back, 1);
        sViewsWithIds.put(R.id.tv_common_title, 2);
        sViewsWithIds.put(R.id.iv_common_search, 3);
        sViewsWithIds.put(R.id.layout_container_parent, 4);
        sViewsWithIds.put(R.id.tabTitle, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.layout_video_counter_and_submit, 7);
        sViewsWithIds.put(R.id.tv_video_counter, 8);
        sViewsWithIds.put(R.id.tv_video_counter_hint, 9);
        sViewsWithIds.put(R.id.view_video_ok, 10);
        sViewsWithIds.put(R.id.layout_video_only_submit, 11);
        sViewsWithIds.put(R.id.view_video_ok_default, 12);
        sViewsWithIds.put(R.id.view_video_ok_with_invite_user, 13);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Starts with all bits set, so the binding counts as pending before invalidateAll narrows the
     * value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public VideoRoomFilmPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots cover the root at 0 plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoRoomFilmPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.bralatec.lib_common.widget.FixedViewPager) bindings[6]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[10]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[12]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[13]
            );
        // The root LinearLayoutCompat comes from slot 0; its tag is cleared before this binding is
        // recorded on root.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind only after every view reference is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked like the read and clear in the other methods, so all three see a
                // consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so the call stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; this binding sets no view values.
            mDirtyFlags = 0;
        }
    }
}
