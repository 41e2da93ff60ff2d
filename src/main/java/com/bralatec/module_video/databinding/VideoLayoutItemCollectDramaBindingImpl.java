/*
 * Binds the collected-drama item layout: its LinearLayout root plus eight child views, each found
 * once by id when the binding is built. The constructor maps the views into a nine-slot array,
 * passes the children to the parent class's fields, moves the root's tag to this binding and marks
 * it dirty. A rebind only clears the dirty flag, because no data values are pushed to the views.
 * mDirtyFlags is read and written under the instance lock.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoLayoutItemCollectDramaBindingImpl extends VideoLayoutItemCollectDramaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is always the
        // root, so the ids take 1 through 8 and the size passed below must be 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.layout_action_expand_or_collapse, 2);
        sViewsWithIds.put(R.id.tv_action_expand_or_collapse, 3);
        sViewsWithIds.put(R.id.iv_action_expand_or_collapse, 4);
        sViewsWithIds.put(R.id.tv_collect_more, 5);
        sViewsWithIds.put(R.id.layout_content_container, 6);
        sViewsWithIds.put(R.id.rv_collect_drama, 7);
        sViewsWithIds.put(R.id.ll_empty_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoLayoutItemCollectDramaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoLayoutItemCollectDramaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot set in sViewsWithIds. For example, rv_collect_drama is put
        // at 7, so bindings[7] is cast to FixedRecyclerView; a mismatch throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value with the single bit 0x1 and asks for a rebind.
        // hasPendingBindings stays true until executeBindings sets the flags to 0.
        synchronized(this) {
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
        // Only clears the flags; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
