/*
 * Binds the eight views of the dialog_package_recharge_and_pay layout, found by id, to the
 * parent's fields, and keeps the RConstraintLayout root in a field of its own. The static id table
 * assigns slots 1 to 8, mapBindings fills a 9-slot array with the root at 0, and the constructor
 * casts each slot for the parent. No data reaches the views: invalidateAll sets the dirty flag to
 * 1, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class DialogPackageRechargeAndPayBindingImpl extends DialogPackageRechargeAndPayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a unique slot from 1 to 8; slot 0 belongs to the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_wallet_balance_title, 1);
        sViewsWithIds.put(R.id.tv_wallet_balance, 2);
        sViewsWithIds.put(R.id.tv_wallet_balance_unit, 3);
        sViewsWithIds.put(R.id.tv_recharge_title, 4);
        sViewsWithIds.put(R.id.tv_wallet_recharge_text, 5);
        sViewsWithIds.put(R.id.tv_wallet_recharge_coin_text, 6);
        sViewsWithIds.put(R.id.tv_action_recharge, 7);
        sViewsWithIds.put(R.id.tv_recharge_terms, 8);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RConstraintLayout mboundView0;

    public DialogPackageRechargeAndPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the eight mapped slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's order, so slot 7, tv_action_recharge, comes first
     * as the RTextView and slot 8 comes second.
     */
    private DialogPackageRechargeAndPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (com.ruffian.library.widget.RConstraintLayout) bindings[0];
        // Drops the root's layout tag, then setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts out pending: the flag becomes 1 and a rebind is scheduled.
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
            // Clearing the flag ends the rebind, since nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
