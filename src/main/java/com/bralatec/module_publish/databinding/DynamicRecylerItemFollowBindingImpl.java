/*
 * Connects the follow-item row layout to typed view handles and keeps a one-word dirty state for
 * it. The constructor resolves the root ConstraintLayout and eleven views with ids into one array
 * and passes them to the superclass fields. There are no variables or observed fields, so a rebind
 * pass only clears the flag. mDirtyFlags is guarded by the instance lock and is the only state
 * that invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.R;

public class DynamicRecylerItemFollowBindingImpl extends DynamicRecylerItemFollowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids
        // fill slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_series_avatar, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_dynamic_time, 3);
        sViewsWithIds.put(R.id.iv_dynamic_series_hi, 4);
        sViewsWithIds.put(R.id.iv_dynamic_series_follow, 5);
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 6);
        sViewsWithIds.put(R.id.tv_dynamic_series_info, 7);
        sViewsWithIds.put(R.id.fl_square_content, 8);
        sViewsWithIds.put(R.id.prepare_view, 9);
        sViewsWithIds.put(R.id.nine_view, 10);
        sViewsWithIds.put(R.id.video_rview, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DynamicRecylerItemFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root plus the eleven mapped ids. A new view with an id needs
        // its own slot here and in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DynamicRecylerItemFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the id map gave that view; for example, fbl_dynamic_tag was
        // mapped to 6, so bindings[6] becomes the FlexboxLayout field. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (com.bralatec.lib_common.widget.ninegrid.NineGridView) bindings[10]
            , (com.bralatec.lib_player.ui.PlayerPrepareView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RView) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough because nothing is tracked per variable; it replaces the
                // all-ones start value.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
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
}
