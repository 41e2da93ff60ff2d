/*
 * Concrete binding for study_layout_test_results_header. It collects the layout's tagged views
 * into an array, casts each slot to the type the abstract parent expects, and keeps one dirty flag
 * for rebinding. A static table links each view id to an array slot. The constructor walks the
 * inflated tree once with mapBindings, then passes the views up in the parent's parameter order.
 * After construction invalidateAll requests a rebind, and executeBindings later clears the flag
 * without touching any view. Every read and write of the flag holds the instance lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyLayoutTestResultsHeaderBindingImpl extends StudyLayoutTestResultsHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts need mapping, so the includes table stays null.
        sIncludes = null;
        // Slots start at 1 because mapBindings puts the root in slot 0. For example,
        // R.id.btnAddLike lands in slot 11, which the constructor reads back as bindings[11] for
        // its first argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clResults, 1);
        sViewsWithIds.put(R.id.llFinishNum, 2);
        sViewsWithIds.put(R.id.tvFinishNumber, 3);
        sViewsWithIds.put(R.id.llResults, 4);
        sViewsWithIds.put(R.id.tvAccuracyTitle, 5);
        sViewsWithIds.put(R.id.tvAccuracy, 6);
        sViewsWithIds.put(R.id.tvWrongNumTitle, 7);
        sViewsWithIds.put(R.id.tvWrongNum, 8);
        sViewsWithIds.put(R.id.llWordContainer, 9);
        sViewsWithIds.put(R.id.rvWords, 10);
        sViewsWithIds.put(R.id.btnAddLike, 11);
        sViewsWithIds.put(R.id.llRankTitle, 12);
        sViewsWithIds.put(R.id.ivRank, 13);
        sViewsWithIds.put(R.id.tvMonthRankTitle, 14);
        sViewsWithIds.put(R.id.tvLocation, 15);
        sViewsWithIds.put(R.id.ivAvatar, 16);
        sViewsWithIds.put(R.id.tvUserName, 17);
        sViewsWithIds.put(R.id.tvMonthStudyNum, 18);
        sViewsWithIds.put(R.id.tvRankTitle, 19);
        sViewsWithIds.put(R.id.tvRank, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyLayoutTestResultsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: the root in slot 0 plus twenty ids in slots 1 through 20. A
        // smaller length could not hold slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private StudyLayoutTestResultsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[1]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ruffian.library.widget.RLinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root. Its tag is cleared so the layout marker left by inflation does not
        // stay on it. setRootTag then records this binding on the root so later lookups for that
        // view return it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer set every flag bit right after super returned; invalidateAll
        // narrows that to 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because nothing else is tracked. requestRebind schedules
                // executeBindings instead of running it on this call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: the id and value are ignored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, since nothing is written to views. Afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
