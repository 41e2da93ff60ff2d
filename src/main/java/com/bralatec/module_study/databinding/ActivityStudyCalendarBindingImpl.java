/*
 * Builds the binding for the study calendar layout: its constructor locates the views in one pass,
 * gives them to the abstract parent in parameter order, keeps the root FrameLayout in a private
 * field and marks the binding dirty. sViewsWithIds assigns each id a slot in the array that
 * mapBindings fills. No variables or observed fields exist, so the rebind cycle started by
 * invalidateAll only sets and then clears one dirty bit under the object's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityStudyCalendarBindingImpl extends ActivityStudyCalendarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_layout, 1);
        sViewsWithIds.put(R.id.btn_nav_back, 2);
        sViewsWithIds.put(R.id.btnShare, 3);
        sViewsWithIds.put(R.id.llCalendar, 4);
        sViewsWithIds.put(R.id.datePicker, 5);
        sViewsWithIds.put(R.id.tvTotalDayNum, 6);
        sViewsWithIds.put(R.id.ivRank, 7);
        sViewsWithIds.put(R.id.ivLocation, 8);
        sViewsWithIds.put(R.id.tvLocation, 9);
        sViewsWithIds.put(R.id.tvWordsNumTitle, 10);
        sViewsWithIds.put(R.id.tvWordsNum, 11);
        sViewsWithIds.put(R.id.tvRankTitle, 12);
        sViewsWithIds.put(R.id.tvRank, 13);
        sViewsWithIds.put(R.id.tvCurrentDate, 14);
        sViewsWithIds.put(R.id.llSituation, 15);
        sViewsWithIds.put(R.id.tvNewWordsNumTitle, 16);
        sViewsWithIds.put(R.id.tvNewWordsNum, 17);
        sViewsWithIds.put(R.id.tvReviewWordsNumTitle, 18);
        sViewsWithIds.put(R.id.tvReviewWordsNum, 19);
        sViewsWithIds.put(R.id.tvAccuracyTitle, 20);
        sViewsWithIds.put(R.id.tvAccuracy, 21);
        sViewsWithIds.put(R.id.llEmptyLayout, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityStudyCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree once and places each view in its slot; for example, the
        // view with id tvTotalDayNum goes to slot 6 and reaches the parent as its tvTotalDayNum
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityStudyCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.bralatec.lib_common.widget.calendar.MyDatePicker) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // The parent has no field for the root, so this class keeps slot 0 itself as a
        // FrameLayout; a different root type in the layout would make this cast fail.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag cleared here was only needed while mapping; setRootTag then stores this binding
        // on the root so that DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one initial pass, which only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; a non-zero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so the arguments are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was built with a field count of 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view; resetting the flag makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
