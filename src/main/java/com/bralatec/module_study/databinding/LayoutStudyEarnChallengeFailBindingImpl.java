/*
 * Concrete binding for layout_study_earn_challenge_fail. The public constructor collects the
 * tree's views into an array through sViewsWithIds, and the private one hands them to the parent
 * and marks the binding dirty. Because no expressions are bound, a rebind only clears the dirty
 * flag. invalidateAll, hasPendingBindings and executeBindings share that flag under the binding's
 * lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class LayoutStudyEarnChallengeFailBindingImpl extends LayoutStudyEarnChallengeFailBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_challenge_package_title_en, 1);
        sViewsWithIds.put(R.id.tv_dialog_title_cn, 2);
        sViewsWithIds.put(R.id.iv_title_action_close, 3);
        sViewsWithIds.put(R.id.tv_challenge_transfer_content, 4);
        sViewsWithIds.put(R.id.tv_challenge_transfer_amount, 5);
        sViewsWithIds.put(R.id.tv_challenge_action_recall, 6);
    }
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public LayoutStudyEarnChallengeFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slots go to the parent in field order. For example, R.id.tv_challenge_transfer_amount is
     * slot 5, so bindings[5] becomes tvChallengeTransferAmount. The index here must match the slot
     * given above.
     */
    private LayoutStudyEarnChallengeFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        // The root RLinearLayout from slot 0 has its plain tag cleared after mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so later binds on that view find it.
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The field's all-ones start value is replaced by 0x1; either value counts as pending.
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
        // No variables exist in this layout; every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the pass only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
