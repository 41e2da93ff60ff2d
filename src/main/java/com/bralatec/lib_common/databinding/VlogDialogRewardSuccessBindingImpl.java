/*
 * Builds the concrete binding for R.layout.vlog_dialog_reward_success. mapBindings fills a
 * nine-slot array with the root in slot 0 and eight id-tagged views in slots 1 to 8. The private
 * constructor casts each slot and passes it to the parent, so the root arrives as the parent's
 * root field. Dirty state is one long under the instance lock: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it, with no variables or observed fields.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class VlogDialogRewardSuccessBindingImpl extends VlogDialogRewardSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers chosen here are the indices the constructor casts below read from.
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.tvRewardRank, 2);
        sViewsWithIds.put(R.id.viewLeft, 3);
        sViewsWithIds.put(R.id.viewRight, 4);
        sViewsWithIds.put(R.id.llWechat, 5);
        sViewsWithIds.put(R.id.llQQ, 6);
        sViewsWithIds.put(R.id.llFriend, 7);
        sViewsWithIds.put(R.id.llSina, 8);
    }

    public VlogDialogRewardSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VlogDialogRewardSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, not slot order: llFriend is second but
        // reads bindings[7], while bindings[0], the root, becomes the root field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // this.root is the field filled from slot 0; the bare root on the next line is the
        // constructor's View parameter.
        this.root.setTag(null);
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
            return mDirtyFlags != 0;
        }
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
