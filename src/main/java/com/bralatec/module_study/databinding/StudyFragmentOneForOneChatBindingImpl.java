/*
 * Binds the one-for-one chat screen's views to typed fields and keeps the included apply-status
 * binding in step with this one. Static tables map view ids to slots in the bindings array. The
 * constructor casts those slots into the superclass fields, registers the included binding, clears
 * tags and marks all state dirty. mDirtyFlags tracks pending work: invalidateAll sets 0x2, a
 * whole-binding change in the included layout ORs in 0x1, and executeBindings clears both before
 * running the included binding.
 */
package com.bralatec.module_study.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.RefreshSlideLayout;
import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyFragmentOneForOneChatBindingImpl extends StudyFragmentOneForOneChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots in all. Slot 1, a ConstraintLayout, contains the included apply-status layout,
        // whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"study_layout_1v1_apply_status"},
            new int[] {2},
            new int[] {R.layout.study_layout_1v1_apply_status});
        // These slot numbers must match the bindings[index] casts in the constructor. For example,
        // tvDialog is slot 10 here and bindings[10] there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 3);
        sViewsWithIds.put(R.id.studyLinHot, 4);
        sViewsWithIds.put(R.id.studyTvHot, 5);
        sViewsWithIds.put(R.id.studyTvHotPos, 6);
        sViewsWithIds.put(R.id.studyTvHotTotal, 7);
        sViewsWithIds.put(R.id.rvHotChat, 8);
        sViewsWithIds.put(R.id.tvTitle2, 9);
        sViewsWithIds.put(R.id.tvDialog, 10);
        sViewsWithIds.put(R.id.ivDialog, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    /**
     * All bits set at start, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public StudyFragmentOneForOneChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StudyFragmentOneForOneChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the included apply-status binding, handled as
        // localFieldId 0. bindings[0] is the root RefreshSlideLayout.
        super(bindingComponent, root, 1
            , (ImageView) bindings[11]

            , (StudyLayout1v1ApplyStatusBinding) bindings[2]
            , (RecyclerView) bindings[12]

            , (RefreshSlideLayout) bindings[0]

            , (RecyclerView) bindings[8]

            , (SmartRefreshLayout) bindings[3]

            , (LinearLayout) bindings[4]

            , (TextView) bindings[5]

            , (TextView) bindings[6]

            , (TextView) bindings[7]

            , (TextView) bindings[10]

            , (TextView) bindings[9]
            );
        // Registering the included binding makes its change notifications reach onFieldChange.
        setContainedBinding(this.layoutApplyStudy);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // The root and its direct ConstraintLayout child are captured into fields, so their tags
        // are cleared.
        this.mboundView1.setTag(null);
        this.refreshSlideLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, dropping any pending 0x1, and also invalidates the
                // included binding so both rebind.
                mDirtyFlags = 0x2L;
        }
        layoutApplyStudy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's flags are non-zero or the included binding has
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutApplyStudy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout runs under the same lifecycle.
        layoutApplyStudy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 is handled. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutApplyStudy((StudyLayout1v1ApplyStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutApplyStudy(StudyLayout1v1ApplyStatusBinding LayoutApplyStudy, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty. Any other fieldId
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock before delegating, so a change during execution
            // leaves a new bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutApplyStudy);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so true is returned for any id and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
