/*
 * Builds the concrete binding for R.layout.vlog_dialog_reward_pick. mapBindings fills a
 * twelve-slot array, with the root in slot 0 and each id-tagged view in the slot that
 * sViewsWithIds gives it. The private constructor casts the slots to widget types and passes them
 * to the parent constructor, then tags the root and marks everything dirty. One dirty long,
 * guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings; no variables or observed fields take part.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class VlogDialogRewardPickBindingImpl extends VlogDialogRewardPickBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which array entry each constructor argument reads; changing
        // one means changing the matching cast below.
        sViewsWithIds.put(R.id.layout_content_container, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvRecharge, 3);
        sViewsWithIds.put(R.id.tvUserGoldSum, 4);
        sViewsWithIds.put(R.id.tvUserGoldName, 5);
        sViewsWithIds.put(R.id.rclUserThankArea, 6);
        sViewsWithIds.put(R.id.ivUserIcon, 7);
        sViewsWithIds.put(R.id.tvThanksTip, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.tvGotoReward, 10);
        sViewsWithIds.put(R.id.tvAgreement, 11);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RFrameLayout mboundView0;

    public VlogDialogRewardPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the eleven ids above plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VlogDialogRewardPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order:
        // ivUserIcon comes first but reads bindings[7], because R.id.ivUserIcon maps to 7. The 0
        // is the count of observed local fields.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[1]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[6]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept only in this private field, as the parent declares no field for it.
        this.mboundView0 = (com.ruffian.library.widget.RFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings; with no expressions to apply, that run
        // only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so any id returns true and the value is not stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
