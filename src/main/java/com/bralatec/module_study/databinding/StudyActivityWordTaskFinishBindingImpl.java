/*
 * Maps the tagged views of the study_activity_word_task_finish layout into an array and passes
 * twenty of them to the parent constructor. It keeps the NestedScrollView root itself. It binds no
 * variables and observes no fields, so its dirty flag only records whether a rebind is pending.
 * The constructor calls invalidateAll, which sets the flag and requests a rebind; executeBindings
 * later clears it without touching any view.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityWordTaskFinishBindingImpl extends StudyActivityWordTaskFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 20 are used and slot 0 holds
     * the root. For example R.id.studyTvWord maps to 15, so bindings[15] becomes studyTvWord.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.studyTvFinishTag, 2);
        sViewsWithIds.put(R.id.studyIvCalender, 3);
        sViewsWithIds.put(R.id.studyTvDate, 4);
        sViewsWithIds.put(R.id.studyShadowCount, 5);
        sViewsWithIds.put(R.id.studyIvAvatar, 6);
        sViewsWithIds.put(R.id.studyTvName, 7);
        sViewsWithIds.put(R.id.studyTvLearnedCountTag, 8);
        sViewsWithIds.put(R.id.studyTvLearnedCount, 9);
        sViewsWithIds.put(R.id.studyTvTodayCountTag, 10);
        sViewsWithIds.put(R.id.studyTvTodayCount, 11);
        sViewsWithIds.put(R.id.studyTvDaysTag, 12);
        sViewsWithIds.put(R.id.studyTvDays, 13);
        sViewsWithIds.put(R.id.studyShadowWord, 14);
        sViewsWithIds.put(R.id.studyTvWord, 15);
        sViewsWithIds.put(R.id.studyTvPhoneticUs, 16);
        sViewsWithIds.put(R.id.studyTvPhoneticUk, 17);
        sViewsWithIds.put(R.id.studyTvMeans, 18);
        sViewsWithIds.put(R.id.studyTvContinue, 19);
        sViewsWithIds.put(R.id.studyTvShare, 20);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public StudyActivityWordTaskFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root at index 0 plus the twenty ids in sViewsWithIds;
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private StudyActivityWordTaskFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange; each slot is cast to the parent's parameter
        // type in the parent's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (cn.enjoytoday.shadow.ShadowLayout) bindings[5]
            , (cn.enjoytoday.shadow.ShadowLayout) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit 0x1, enough for
                // hasPendingBindings to report true until executeBindings runs.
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
        // Nothing is stored: the value is ignored and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
