/*
 * Concrete binding for study_activity_quick_customized_v2 that finds the root and all 24
 * id-bearing views in one tree walk and hands them to the abstract parent. No variable is stored
 * and no field change is observed, so the dirty state is one catch-all bit: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether any bit
 * is still set. Every read or write of mDirtyFlags holds this instance's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.module_study.R;

public class StudyActivityQuickCustomizedV2BindingImpl extends StudyActivityQuickCustomizedV2Binding {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // ids fill slots 1 to 24, e.g. R.id.btnOk maps to 24 and is later read as bindings[24].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvTestTitle, 3);
        sViewsWithIds.put(R.id.llCustomized, 4);
        sViewsWithIds.put(R.id.btnTest, 5);
        sViewsWithIds.put(R.id.btnEvaluation, 6);
        sViewsWithIds.put(R.id.llNoTest, 7);
        sViewsWithIds.put(R.id.clTested, 8);
        sViewsWithIds.put(R.id.tvCurrentLevelTitle, 9);
        sViewsWithIds.put(R.id.tvCurrentLevelName, 10);
        sViewsWithIds.put(R.id.tvTestTime, 11);
        sViewsWithIds.put(R.id.tvTestAgain, 12);
        sViewsWithIds.put(R.id.llEvaluation, 13);
        sViewsWithIds.put(R.id.rvLevel, 14);
        sViewsWithIds.put(R.id.flPointerContainer, 15);
        sViewsWithIds.put(R.id.ivPointer, 16);
        sViewsWithIds.put(R.id.tvLevel, 17);
        sViewsWithIds.put(R.id.tvEvaluation, 18);
        sViewsWithIds.put(R.id.llCourse, 19);
        sViewsWithIds.put(R.id.llTarget, 20);
        sViewsWithIds.put(R.id.tvTargetName, 21);
        sViewsWithIds.put(R.id.rvCourse, 22);
        sViewsWithIds.put(R.id.btnStudy, 23);
        sViewsWithIds.put(R.id.btnOk, 24);
    }
    @NonNull
    private final RConstraintLayout mboundView0;

    public StudyActivityQuickCustomizedV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills 25 slots, one for the root plus one per id above;
        // the count must stay the highest slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private StudyActivityQuickCustomizedV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent declares at that parameter position, so
        // bindings[6] becomes btnEvaluation and bindings[1] widgetTopBar; a view whose real class
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (com.ruffian.library.widget.RLinearLayout) bindings[19]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ruffian.library.widget.RLinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (com.ruffian.library.widget.RConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag in the mapping below.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
        // Only the flags are reset and no view is written, so a pass after invalidateAll just
        // takes mDirtyFlags from 0x1 to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
