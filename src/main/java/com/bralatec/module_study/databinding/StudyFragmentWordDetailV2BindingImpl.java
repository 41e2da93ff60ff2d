/*
 * Builds the concrete binding for the word detail layout. A static table assigns each view with an
 * id a slot. mapBindings fills a 26-entry array from the inflated tree, and the private
 * constructor passes those entries in the order the parent's constructor expects. The layout has
 * no variables and no observable fields, so rebinding does no view work. A single dirty flag
 * tracks whether a pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyFragmentWordDetailV2BindingImpl extends StudyFragmentWordDetailV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound.
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 25. Adding the root gives the 26 slots that
        // mapBindings allocates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.studyLinBaseInfo, 1);
        sViewsWithIds.put(R.id.studyTvWord, 2);
        sViewsWithIds.put(R.id.studyTvPhoneticUs, 3);
        sViewsWithIds.put(R.id.studyIvVoiceUs, 4);
        sViewsWithIds.put(R.id.studyTvPhoneticEn, 5);
        sViewsWithIds.put(R.id.studyIvVoiceEn, 6);
        sViewsWithIds.put(R.id.studyTvMeans, 7);
        sViewsWithIds.put(R.id.studyTvLvl, 8);
        sViewsWithIds.put(R.id.clRelativeWord, 9);
        sViewsWithIds.put(R.id.tvRelativeWordTag, 10);
        sViewsWithIds.put(R.id.studyRvRelativeWord, 11);
        sViewsWithIds.put(R.id.clSentence, 12);
        sViewsWithIds.put(R.id.tvSentenceTag, 13);
        sViewsWithIds.put(R.id.studyRvSentence, 14);
        sViewsWithIds.put(R.id.clLikelyWord, 15);
        sViewsWithIds.put(R.id.tvLikelyWordTag, 16);
        sViewsWithIds.put(R.id.studyRvLikelyWord, 17);
        sViewsWithIds.put(R.id.clCognate, 18);
        sViewsWithIds.put(R.id.tvCognateTag, 19);
        sViewsWithIds.put(R.id.studyRvCognate, 20);
        sViewsWithIds.put(R.id.llBottom, 21);
        sViewsWithIds.put(R.id.llLike, 22);
        sViewsWithIds.put(R.id.studyIvLike, 23);
        sViewsWithIds.put(R.id.tvLike, 24);
        // For example, R.id.studyTvConfirm takes slot 25, and the constructor casts bindings[25]
        // to RTextView for the studyTvConfirm argument.
        sViewsWithIds.put(R.id.studyTvConfirm, 25);
    }

    public StudyFragmentWordDetailV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 must cover the root and every slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private StudyFragmentWordDetailV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. bindings[0], the root, is passed as loadSirView,
        // so that field and the root are the same view. A cast that does not match the real view
        // class fails here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (com.ruffian.library.widget.RLinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[25]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's tag through its loadSirView field, then setRootTag stores this binding
        // on the root so the binding can later be found from the view.
        this.loadSirView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing its all-ones starting value, and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this so the flag written here and the flag read in hasPendingBindings
        // and executeBindings stay consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending pass from construction until the first executeBindings clears the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the arguments are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no bound expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
