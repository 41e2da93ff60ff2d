/*
 * Concrete binding for the qualification-application detail layout; it declares no variables and
 * no expressions, so it only locates views and tracks whether a rebind is pending. The public
 * constructor has mapBindings walk the root tree into a 39-slot array. The root sits at 0, and
 * each id listed in sViewsWithIds sits at its assigned index from 1 to 38. The private constructor
 * then casts the slots into the parent's fields. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyActivityQualificationApplicationDetailBindingImpl extends StudyActivityQualificationApplicationDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 38 follow the ids in this list, not the field order. The parent's first
        // field, studyConBaseInfo, is slot 6, and its last field, widgetTopBar, is slot 1.
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.studyTvReviewStatus, 2);
        sViewsWithIds.put(R.id.studyIvAvatar, 3);
        sViewsWithIds.put(R.id.studyTvNickname, 4);
        sViewsWithIds.put(R.id.studyTvTagInputInfo, 5);
        sViewsWithIds.put(R.id.studyConBaseInfo, 6);
        sViewsWithIds.put(R.id.studyTvTagName, 7);
        sViewsWithIds.put(R.id.studyEtName, 8);
        sViewsWithIds.put(R.id.studyTvTagIDNumber, 9);
        sViewsWithIds.put(R.id.studyEtIDNumber, 10);
        sViewsWithIds.put(R.id.studyTvTagSchool, 11);
        sViewsWithIds.put(R.id.studyTvSchool, 12);
        sViewsWithIds.put(R.id.studyConIntroduce, 13);
        sViewsWithIds.put(R.id.studyTvTagIntroduce, 14);
        sViewsWithIds.put(R.id.studyEtIntroduce, 15);
        sViewsWithIds.put(R.id.studyTvIntroduceCount, 16);
        sViewsWithIds.put(R.id.studyConTeachYears, 17);
        sViewsWithIds.put(R.id.studyTvTagTeachYears, 18);
        sViewsWithIds.put(R.id.studyTvTeachYears, 19);
        sViewsWithIds.put(R.id.studyConQualification, 20);
        sViewsWithIds.put(R.id.studyTvTagQualification, 21);
        sViewsWithIds.put(R.id.studyTvQualificationHint, 22);
        sViewsWithIds.put(R.id.studyRvQualification, 23);
        sViewsWithIds.put(R.id.studyConOther, 24);
        sViewsWithIds.put(R.id.studyTvTagOther, 25);
        sViewsWithIds.put(R.id.studyTvOtherPhotoTag, 26);
        sViewsWithIds.put(R.id.studyTvOtherHint, 27);
        sViewsWithIds.put(R.id.studyRvOther, 28);
        sViewsWithIds.put(R.id.studyTvOtherVideoTag, 29);
        sViewsWithIds.put(R.id.studyTvOtherVideoHint, 30);
        sViewsWithIds.put(R.id.studyRvOtherVideo, 31);
        sViewsWithIds.put(R.id.studyConLabel, 32);
        sViewsWithIds.put(R.id.studyTvTagLabel, 33);
        sViewsWithIds.put(R.id.studyTvTagLabelCount, 34);
        sViewsWithIds.put(R.id.studyTvLabelHint, 35);
        sViewsWithIds.put(R.id.studyRvLabel, 36);
        sViewsWithIds.put(R.id.studyIvConfirmBg, 37);
        sViewsWithIds.put(R.id.studyTvConfrim, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityQualificationApplicationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one slot for the root plus the 38 ids in sViewsWithIds. Adding an id to that map
        // requires raising this count so every index stays inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private StudyActivityQualificationApplicationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout. For example, slot 15 is cast to a
        // plain EditText while slots 8 and 10 are REditText. A mismatch throws ClassCastException
        // here, during construction.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[6]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[13]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[32]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[24]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[20]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[17]
            , (com.ruffian.library.widget.REditText) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (com.ruffian.library.widget.REditText) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[3]
            , (android.widget.ImageView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        // The root must be a ConstraintLayout for this cast. Its tag is then cleared, and
        // setRootTag records this binding on the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables; setting it replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; no variable id is handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll and hasPendingBindings makes the
            // 64-bit write atomic with respect to them. No view is updated.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
