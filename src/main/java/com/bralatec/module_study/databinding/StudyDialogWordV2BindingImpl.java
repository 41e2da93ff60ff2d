/*
 * Concrete binding for study_dialog_word_v2. It finds the layout's fifteen views in one walk of
 * the tree, passes fourteen of them to the parent constructor and keeps the root frame itself. The
 * layout declares no variables and no observed fields, so a dirty flag is the only state.
 * invalidateAll sets the flag, executeBindings clears it on the next rebind, and
 * hasPendingBindings reports whether it is still set. No view is written during a rebind.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyDialogWordV2BindingImpl extends StudyDialogWordV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, which is why ids start at 1 and the size passed below is 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.studyTvWord, 2);
        sViewsWithIds.put(R.id.ivCopy, 3);
        sViewsWithIds.put(R.id.studyIvLike, 4);
        sViewsWithIds.put(R.id.studyLinBaseInfo, 5);
        sViewsWithIds.put(R.id.studyIvVoiceUs, 6);
        sViewsWithIds.put(R.id.studyTvPhoneticUs, 7);
        sViewsWithIds.put(R.id.studyIvVoiceEn, 8);
        sViewsWithIds.put(R.id.studyTvPhoneticEn, 9);
        sViewsWithIds.put(R.id.studyTvMeans, 10);
        sViewsWithIds.put(R.id.tvBooksId, 11);
        sViewsWithIds.put(R.id.studyDividerBellowLvl, 12);
        sViewsWithIds.put(R.id.btnDetails, 13);
        sViewsWithIds.put(R.id.flError, 14);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RFrameLayout mboundView0;

    public StudyDialogWordV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and places each view in the slot given by sViewsWithIds.
        // If ids change in the layout, these slots and the size 15 must change with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StudyDialogWordV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. The casts follow the parent constructor's
        // parameter order, not slot order; for example, slot 13 comes first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            );
        this.mboundView0 = (com.ruffian.library.widget.RFrameLayout) bindings[0];
        // Clears the marker tag the layout put on the root. setRootTag then stores this binding on
        // the root view so the binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind still runs even though no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there is no variable that would need its own bit.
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
        boolean variableSet = true;
            // With no layout variables there is nothing to store, so any id is answered true and
            // the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the layout binds no expressions, so no view changes here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
