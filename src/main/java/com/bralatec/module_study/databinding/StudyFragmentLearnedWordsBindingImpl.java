/*
 * Concrete binding for the learned words layout: the constructor uses mapBindings to gather the
 * root and fourteen id views into an array, hands them to the superclass, then calls invalidateAll
 * to schedule a first rebind. Without variables or observed fields, mDirtyFlags is the only state;
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings tests it, each under
 * the object's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyFragmentLearnedWordsBindingImpl extends StudyFragmentLearnedWordsBinding {

    /**
     * Null because no included layouts need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadSirView, 1);
        sViewsWithIds.put(R.id.tvNumber, 2);
        sViewsWithIds.put(R.id.tvEdit, 3);
        sViewsWithIds.put(R.id.smartRefreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.clParaphrase, 6);
        sViewsWithIds.put(R.id.viewBaseBottom, 7);
        sViewsWithIds.put(R.id.tvHideParaphrase, 8);
        sViewsWithIds.put(R.id.viewBaseHeight, 9);
        sViewsWithIds.put(R.id.tvShowDefinition, 10);
        sViewsWithIds.put(R.id.clEdit, 11);
        sViewsWithIds.put(R.id.viewBaseBottom2, 12);
        sViewsWithIds.put(R.id.tvCheckAll, 13);
        sViewsWithIds.put(R.id.tvDelete, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyFragmentLearnedWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at index 0 plus fourteen id views at indices 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StudyFragmentLearnedWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot given by sViewsWithIds, for example clEdit comes from
        // bindings[11] and loadSirView from bindings[1], even though the constructor parameters
        // are in a different order from the slots.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            );
        // The root is also a ConstraintLayout; its tag is cleared, and setRootTag then stores this
        // binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first binding pass runs on a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices with no variables; any nonzero value means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so a binding pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor body runs, since field initializers run first; invalidateAll
     * then sets it to 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
