/*
 * Concrete binding for layout_study_earn_challenge_finish_record. The public constructor gathers
 * the tree's views into an array by id slot, and the private one passes them to the parent, tags
 * the root and marks the binding dirty. No expressions are bound, so the only state is a dirty
 * flag. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the binding's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class LayoutStudyEarnChallengeFinishRecordBindingImpl extends LayoutStudyEarnChallengeFinishRecordBinding {

    /**
     * The layout has no includes.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so the ten ids use slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_container, 1);
        sViewsWithIds.put(R.id.tv_challenge_package_title_en, 2);
        sViewsWithIds.put(R.id.tv_challenge_package_title_cn, 3);
        sViewsWithIds.put(R.id.iv_title_action_close, 4);
        sViewsWithIds.put(R.id.layout_content_container, 5);
        sViewsWithIds.put(R.id.tv_challenge_start_time, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
        sViewsWithIds.put(R.id.smartRefreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.tv_action_ok, 10);
    }
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public LayoutStudyEarnChallengeFinishRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent's field order. For example, R.id.smartRefreshLayout is slot
     * 8, so bindings[8] becomes smartRefreshLayout. An index here must change whenever its slot
     * above changes.
     */
    private LayoutStudyEarnChallengeFinishRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        // The root RLinearLayout from slot 0 has its plain tag cleared after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later binds on the same view can find it.
        setRootTag(root);
        // Leaves the binding marked dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1; any non-zero value means a rebind
                // is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so executing bindings only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
