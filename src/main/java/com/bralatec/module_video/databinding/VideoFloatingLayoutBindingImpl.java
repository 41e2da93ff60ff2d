/*
 * Wires four views of a LinearLayout-rooted layout into its base binding: an ImageView, an
 * RImageView, a FloatingImageView and a plain View. The id table numbers them 1 to 4, and
 * mapBindings fills a five-slot array with the root at slot 0. The constructor casts each slot in
 * that order before tagging the root and requesting the first rebind. Afterwards only a dirty flag
 * changes: invalidateAll sets it and executeBindings clears it.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoFloatingLayoutBindingImpl extends VideoFloatingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_floating_room_background, 1);
        sViewsWithIds.put(R.id.iv_floating_room_cover, 2);
        sViewsWithIds.put(R.id.iv_floating_room_play_flag, 3);
        // Slot 4 is cast only to View, so any view type may carry this id, while slots 1 to 3 must
        // hold instances of their cast types.
        sViewsWithIds.put(R.id.view_floating_room_close, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoFloatingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoFloatingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (com.bralatec.module_video.widget.FloatingImageView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        synchronized(this) {
            // Nothing is written to the views; clearing the flag ends the pending pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
