/*
 * Concrete binding for video_fragment_room_list_v2: it locates the layout's views once and passes
 * them up to the parent's fields. mapBindings fills a six-slot array in which slot 0 is the root
 * LinearLayoutCompat and slots 1 to 5 are the views registered in sViewsWithIds. No variables or
 * observable fields exist, so the dirty flag is the only state: invalidateAll sets one bit and
 * requests a rebind, hasPendingBindings reports whether the bit is set, and executeBindings clears
 * it.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoFragmentRoomListV2BindingImpl extends VideoFragmentRoomListV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is paired with its slot index; R.id.widgetTopBar takes slot 1, which the
        // constructor casts to WidgetTopBar.
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.layout_container_parent, 2);
        sViewsWithIds.put(R.id.smartRefreshLayout, 3);
        sViewsWithIds.put(R.id.rv_video_room_list, 4);
        sViewsWithIds.put(R.id.view_room_create, 5);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public VideoFragmentRoomListV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array length: the root plus the five registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoFragmentRoomListV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts follow the parent constructor's parameter order, not the slot order; for
        // example slot 2, the container, comes first.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RRelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root tag so that setRootTag can store this binding on the view for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind; executeBindings then has nothing to apply and just clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit in use; any non-zero value makes hasPendingBindings return
                // true.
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
        // With no variables declared, every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets under the same lock that invalidateAll uses to set the flag, so the two never
        // interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
