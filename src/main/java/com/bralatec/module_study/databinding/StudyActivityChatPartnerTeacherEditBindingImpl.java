/*
 * Fills the teacher profile editing binding from an inflated view tree. The public constructor
 * asks mapBindings for a 15-slot array keyed by the id table below. It then hands each slot, cast
 * to its view type, to the base constructor in that constructor's parameter order. With no
 * variables or observed fields, the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyActivityChatPartnerTeacherEditBindingImpl extends StudyActivityChatPartnerTeacherEditBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of views in the layout, not the order of the base fields. For
     * example, R.id.banner is slot 13 yet is the first constructor argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.studyIvAvatar, 2);
        sViewsWithIds.put(R.id.studyIvLvl, 3);
        sViewsWithIds.put(R.id.studyTvNickname, 4);
        sViewsWithIds.put(R.id.studyViewDivider, 5);
        sViewsWithIds.put(R.id.studyLinVoiceIntroduce, 6);
        sViewsWithIds.put(R.id.studyTvVoice, 7);
        sViewsWithIds.put(R.id.studyLinEditProfile, 8);
        sViewsWithIds.put(R.id.studyTvTagAlbum, 9);
        sViewsWithIds.put(R.id.studyRvAlbum, 10);
        sViewsWithIds.put(R.id.studyTvTagVideo, 11);
        sViewsWithIds.put(R.id.studyVideoCardView, 12);
        sViewsWithIds.put(R.id.banner, 13);
        sViewsWithIds.put(R.id.studyDividerBellowVideo, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityChatPartnerTeacherEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 15 is root slot 0 plus the fourteen mapped ids, and a null sIncludes means no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StudyActivityChatPartnerTeacherEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange can
        // return false for every call.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[13]
            , (android.view.View) bindings[14]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit replaces the initial all-ones value, and hasPendingBindings stays
                // true until executeBindings runs.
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
            // Only clears the flag, because with no expressions a pending rebind changes no view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores no variable and returns true whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
