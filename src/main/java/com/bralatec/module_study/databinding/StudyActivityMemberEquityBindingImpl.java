/*
 * Wires the inflated member equity layout to its binding. A static table assigns seventeen view
 * ids to slots 1 to 17, and the constructor resolves them from the root and passes them to the
 * superclass sorted by field name. A dirty flag, guarded by the instance lock, tracks pending
 * rebinds. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. No variables or observable fields exist, so a rebind changes no
 * view.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyActivityMemberEquityBindingImpl extends StudyActivityMemberEquityBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so 17 ids occupy slots 1 to 17 and mapBindings is sized 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.anchor, 1);
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.rvVipCard, 4);
        sViewsWithIds.put(R.id.tvVipCardHint, 5);
        sViewsWithIds.put(R.id.llFlipView, 6);
        sViewsWithIds.put(R.id.flipView, 7);
        sViewsWithIds.put(R.id.ivEquity, 8);
        sViewsWithIds.put(R.id.fissionLayout, 9);
        sViewsWithIds.put(R.id.tvNotice, 10);
        sViewsWithIds.put(R.id.llAgreement, 11);
        sViewsWithIds.put(R.id.cbAgree, 12);
        sViewsWithIds.put(R.id.tvAgreement, 13);
        sViewsWithIds.put(R.id.shadow, 14);
        sViewsWithIds.put(R.id.btnPay, 15);
        sViewsWithIds.put(R.id.tvBtnPayTitle, 16);
        sViewsWithIds.put(R.id.tvBtnPaySubTitle, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityMemberEquityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.anchor ends up in bindings[1] and R.id.btnPay in bindings[15].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StudyActivityMemberEquityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: bindings[1] for anchor, then
        // bindings[15] for btnPay and bindings[12] for cbAgree, down to bindings[2] for
        // widgetTopBar. Any change to the id table must be matched here, or the wrong views are
        // assigned.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.bralatec.lib_common.widget.FissionLayout) bindings[9]
            , (com.bralatec.lib_common.widget.FlipView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (cn.enjoytoday.shadow.ShadowLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and requests the first rebind.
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
        // Every variable id is reported as set and nothing is kept, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is all a rebind does; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
