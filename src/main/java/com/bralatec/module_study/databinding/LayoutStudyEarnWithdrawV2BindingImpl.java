/*
 * Concrete binding for the withdraw layout: it resolves the root and 16 identified views in one
 * pass and keeps a dirty flag that controls rebinding. sViewsWithIds numbers the ids from 1 to 16,
 * and mapBindings fills a 17-slot array with the root in slot 0. The private constructor then
 * casts the slots into the parent's constructor in field order. Nothing is bound from data, so
 * executeBindings just clears the flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class LayoutStudyEarnWithdrawV2BindingImpl extends LayoutStudyEarnWithdrawV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots must match the indexes the private constructor reads. R.id.toolbar maps to 1, so
        // bindings[1] is cast to WidgetTopBar and passed as the toolbar argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_content_container, 2);
        sViewsWithIds.put(R.id.smartRefreshLayout, 3);
        sViewsWithIds.put(R.id.tv_withdraw_all_amount_hint, 4);
        sViewsWithIds.put(R.id.tv_action_withdraw_records, 5);
        sViewsWithIds.put(R.id.iv_withdraw_amount_hint, 6);
        sViewsWithIds.put(R.id.tv_withdraw_amount, 7);
        sViewsWithIds.put(R.id.tv_withdraw_amount_unit, 8);
        sViewsWithIds.put(R.id.layout_challenge_withdraw_container, 9);
        sViewsWithIds.put(R.id.tv_challenge_withdraw_amount_hint, 10);
        sViewsWithIds.put(R.id.tv_challenge_withdraw_amount, 11);
        sViewsWithIds.put(R.id.tvSelectChallengeAmount, 12);
        sViewsWithIds.put(R.id.tv_challenge_withdraw_channel_hint, 13);
        sViewsWithIds.put(R.id.rv_challenge_withdraw_channel, 14);
        sViewsWithIds.put(R.id.tv_withdraw_rule_desc, 15);
        sViewsWithIds.put(R.id.btn_action_withdraw, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutStudyEarnWithdrawV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 and one for each of the 16 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutStudyEarnWithdrawV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast to the wrong widget class throws ClassCastException here; 0 registers no
        // observable local fields.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // The root here is a plain LinearLayout. Its tag is cleared before the root is tagged with
        // this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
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
            // Any nonzero flag, including the initial 1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the reset happens, so pending work is cleared without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
