/*
 * Concrete binding for the pay-course bottom layout: it finds the views, passes them up to the
 * abstract binding, then runs the dirty-flag cycle with nothing to bind. The public constructor
 * lets mapBindings walk the root and fill a 19-slot array, where slot 0 is the root and slots 1 to
 * 18 hold the views listed in sViewsWithIds. The private constructor casts each slot to its field.
 * Because the layout has no variables or expressions, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the object's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyDialogPayCourseBottomBindingImpl extends StudyDialogPayCourseBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots must be unique and below the 19
     * passed to mapBindings, or the private constructor reads the wrong view or runs past the
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tvBalance goes to slot 1, and the private constructor reads bindings[1] back as
        // tvBalance; adding a view means a new id here, a larger count below and a matching cast.
        sViewsWithIds.put(R.id.tvBalance, 1);
        sViewsWithIds.put(R.id.tvUserGoldSum, 2);
        sViewsWithIds.put(R.id.tvUserGoldName, 3);
        sViewsWithIds.put(R.id.tvUserNeedGoldContent, 4);
        sViewsWithIds.put(R.id.rclFirstGood, 5);
        sViewsWithIds.put(R.id.tvFirstRealPrice, 6);
        sViewsWithIds.put(R.id.llFirst, 7);
        sViewsWithIds.put(R.id.tvFirstGoodPrice, 8);
        sViewsWithIds.put(R.id.rclSecondGood, 9);
        sViewsWithIds.put(R.id.tvSecondRealPrice, 10);
        sViewsWithIds.put(R.id.llSecond, 11);
        sViewsWithIds.put(R.id.tvSecondGoodPrice, 12);
        sViewsWithIds.put(R.id.rclThirdGood, 13);
        sViewsWithIds.put(R.id.tvThirdRealPrice, 14);
        sViewsWithIds.put(R.id.llThird, 15);
        sViewsWithIds.put(R.id.tvThirdGoodPrice, 16);
        sViewsWithIds.put(R.id.tvPayCourse, 17);
        sViewsWithIds.put(R.id.tvAgreement, 18);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RConstraintLayout mboundView0;

    /**
     * 19 is the array size: the root in slot 0 plus the 18 mapped ids. sIncludes is null because
     * the layout includes no other binding layouts.
     */
    public StudyDialogPayCourseBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StudyDialogPayCourseBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed, then the 18 views in the order the
        // abstract constructor declares them; for example, bindings[7] comes first as llFirst.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.ruffian.library.widget.RLinearLayout) bindings[5]
            , (com.ruffian.library.widget.RLinearLayout) bindings[9]
            , (com.ruffian.library.widget.RLinearLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the layout's root view; it is kept only here because the abstract binding has
        // no field for it.
        this.mboundView0 = (com.ruffian.library.widget.RConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding can later return it from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; it replaces the all-ones start value,
                // and hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Asks the runtime to schedule executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial all-ones value and 0x1 report pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is not stored anywhere, and true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (zero local fields), so there is no change to act
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, under the same lock as invalidateAll, which ends the pending
        // state; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
