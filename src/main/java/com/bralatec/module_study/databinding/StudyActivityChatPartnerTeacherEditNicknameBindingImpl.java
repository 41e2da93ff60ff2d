/*
 * Builds the nickname editing binding from an inflated view tree. The public constructor gets an
 * 18-slot array from mapBindings, keyed by the id table below. It then casts each slot to its view
 * type and passes it to the base constructor in alphabetical field order. After that it clears the
 * root's tag, tags the root with this binding and marks everything dirty. No variables or observed
 * fields exist, so executeBindings only resets the dirty flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyActivityChatPartnerTeacherEditNicknameBindingImpl extends StudyActivityChatPartnerTeacherEditNicknameBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and the ids take slots 1 to 17 in layout order. For example,
     * R.id.studyEtNickname is slot 6 yet becomes the fifth constructor argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.studyConNickname, 2);
        sViewsWithIds.put(R.id.studyConBaseInfo, 3);
        sViewsWithIds.put(R.id.studyTvNameStar, 4);
        sViewsWithIds.put(R.id.studyTvNameTag, 5);
        sViewsWithIds.put(R.id.studyEtNickname, 6);
        sViewsWithIds.put(R.id.studyTvIntroduceStar, 7);
        sViewsWithIds.put(R.id.studyTvstudyEtNicknameTag, 8);
        sViewsWithIds.put(R.id.studyEtIntroduce, 9);
        sViewsWithIds.put(R.id.studyTvIntroduceCount, 10);
        sViewsWithIds.put(R.id.studyConLabel, 11);
        sViewsWithIds.put(R.id.studyTvTagLabel, 12);
        sViewsWithIds.put(R.id.studyTvTagLabelCount, 13);
        sViewsWithIds.put(R.id.studyTvLabelHint, 14);
        sViewsWithIds.put(R.id.studyRvLabel, 15);
        sViewsWithIds.put(R.id.studyIvConfirmBg, 16);
        sViewsWithIds.put(R.id.studyTvConfrim, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityChatPartnerTeacherEditNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 18 is the root slot plus the seventeen mapped ids, and a null sIncludes means
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StudyActivityChatPartnerTeacherEditNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are registered for change
        // callbacks.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[3]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (com.ruffian.library.widget.REditText) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that later lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-ones flag to one bit and schedules a rebind.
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, because no expressions update views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
