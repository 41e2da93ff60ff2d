/*
 * Concrete binding for study_layout_words_header. It gathers the tagged views in one tree walk,
 * casts them to the parent's declared types, and tracks rebind state in a single flag. The static
 * table decides which array slot each view id fills. The private constructor reads those slots in
 * the parent's alphabetical parameter order. Construction finishes by invalidating, so one rebind
 * is pending. That pass only resets the flag, because there are no variables or observed fields.
 * Flag access is synchronized on the instance.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyLayoutWordsHeaderBindingImpl extends StudyLayoutWordsHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root, so ids fill slots 1 to 24. For example,
        // R.id.tv_action_learn_new takes slot 22, which becomes the eleventh constructor argument,
        // tvActionLearnNew.
        sViewsWithIds.put(R.id.llNoPlan, 1);
        sViewsWithIds.put(R.id.btnDrawUp, 2);
        sViewsWithIds.put(R.id.llPlan, 3);
        sViewsWithIds.put(R.id.ivBg, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvNumberDay, 6);
        sViewsWithIds.put(R.id.tvChange, 7);
        sViewsWithIds.put(R.id.progressLayout, 8);
        sViewsWithIds.put(R.id.studyProgress, 9);
        sViewsWithIds.put(R.id.tvTotal, 10);
        sViewsWithIds.put(R.id.tvFinishDay, 11);
        sViewsWithIds.put(R.id.tvTodayFinish, 12);
        sViewsWithIds.put(R.id.clNeedStudy, 13);
        sViewsWithIds.put(R.id.tvNeedStudy, 14);
        sViewsWithIds.put(R.id.tvNeedStudyNumber, 15);
        sViewsWithIds.put(R.id.clNeedReview, 16);
        sViewsWithIds.put(R.id.tvNeedReview, 17);
        sViewsWithIds.put(R.id.tvNeedReviewNumber, 18);
        sViewsWithIds.put(R.id.clBook, 19);
        sViewsWithIds.put(R.id.tvBook, 20);
        sViewsWithIds.put(R.id.tvWordNumber, 21);
        sViewsWithIds.put(R.id.tv_action_learn_new, 22);
        sViewsWithIds.put(R.id.tv_action_review, 23);
        sViewsWithIds.put(R.id.layout_word_games_container, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyLayoutWordsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots hold the root plus the twenty-four mapped ids. A smaller length would leave
        // slot 24, the word-games grid, without a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private StudyLayoutWordsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (android.widget.GridLayout) bindings[24]
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            );
        // The root comes from slot 0. Its inflation tag is cleared, and setRootTag then stores
        // this binding on the root so the view can be traced back to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has filled the flags with all ones; it leaves only 0x1
        // set and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever sets; requestRebind defers executeBindings
                // to a later pass rather than running it here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind was requested and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both the id and the value and returns true for any id; no state changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all this pass does. hasPendingBindings reports false from
            // here until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
