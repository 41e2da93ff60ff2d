/*
 * Binds the ad player layout to its view fields. A static table maps three view ids to slots in a
 * bindings array, and slot 0 holds the root frame. The constructor casts each slot into the
 * matching field of the parent binding. The layout declares no variables or observed fields, so
 * setVariable, onFieldChange and executeBindings do no binding work. The dirty flag only records
 * whether a rebind is pending, and executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_study.R;

public class ActivityAdPlayerBindingImpl extends ActivityAdPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view_player, 1);
        sViewsWithIds.put(R.id.btnSmallWindow, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityAdPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the size of the bindings array: slot 0 for the root plus the three ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAdPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the table: slot 3 is the close button, 2 the small-window button, 0
        // the root frame stored as flContent, and 1 the video view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (RLinearLayout) bindings[2]
                , (FrameLayout) bindings[0]
                , (VideoView) bindings[1]
        );
        this.flContent.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
}
