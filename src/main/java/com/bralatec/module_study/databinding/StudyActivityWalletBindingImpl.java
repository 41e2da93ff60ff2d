/*
 * Concrete binding for the wallet layout, with no variables, expressions or included layouts. The
 * constructor maps the view tree into 8 slots and passes seven of them to the base as typed
 * fields. One dirty bit (0x1) marks a full rebind; executeBindings only clears it, so binding has
 * no effect on the views beyond resetting the pending state.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StudyActivityWalletBindingImpl extends StudyActivityWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 hold the id views and slot 0 holds the root; each number must match its
        // cast in the private constructor.
        sViewsWithIds.put(com.bralatec.module_study.R.id.toolbar, 1);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layout_content, 2);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_user_coin, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.btn_pay_submit, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.recyclerView_coin_market, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.btn_recharge, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_recharge_terms, 7);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat boundView0;

    public StudyActivityWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven id views, which is one more than the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StudyActivityWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.boundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's binding marker tag once mapping is done.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a pass, which here only clears that bit again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag bit and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id returns true and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view has a bound expression.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
