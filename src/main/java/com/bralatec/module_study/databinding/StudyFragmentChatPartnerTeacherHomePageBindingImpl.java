/*
 * Concrete binding for the teacher home page layout. Two static tables give each id-bearing view,
 * and the one include, a slot in a 39-entry array. mapBindings fills that array in one walk of the
 * inflated tree, and the private constructor casts the slots into the typed fields. The layout has
 * no variables, so the only state is the mDirtyFlags bitmask: 0x1 when the included apply-status
 * binding reports a change, and 0x2 for a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to that include.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.BR;

public class StudyFragmentChatPartnerTeacherHomePageBindingImpl extends StudyFragmentChatPartnerTeacherHomePageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 39 slots in all: 0 is the root FrameLayout, 1 the FrameLayout that hosts the
        // include, 2 the include, and 3 to 38 the 36 views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // The include lives inside slot 1 and its binding goes to slot 2, which is why the
        // constructor reads layoutApplyStudy from bindings[2].
        sIncludes.setIncludes(1, 
            new String[] {"study_layout_1v1_apply_status"},
            new int[] {2},
            new int[] {com.bralatec.module_study.R.layout.study_layout_1v1_apply_status});
        // Maps each view id to a slot; for example, R.id.banner lands in slot 9, and bindings[9]
        // becomes the first view argument to super. Adding an id view means updating this table,
        // the 39 count and the constructor together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_study.R.id.clContent, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.refreshSlideLayout, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.smartRefreshLayout, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layout_cooRoot, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyAppBar, 7);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyViewCheckVisible, 8);
        sViewsWithIds.put(com.bralatec.module_study.R.id.banner, 9);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyShadowInfo, 10);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvAvatar, 11);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyTvName, 12);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvLvl, 13);
        sViewsWithIds.put(com.bralatec.module_study.R.id.meIvEdit, 14);
        sViewsWithIds.put(com.bralatec.module_study.R.id.meIvShare, 15);
        sViewsWithIds.put(com.bralatec.module_study.R.id.clTab, 16);
        sViewsWithIds.put(com.bralatec.module_study.R.id.llUniversity, 17);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyTvSchool, 18);
        sViewsWithIds.put(com.bralatec.module_study.R.id.llAge, 19);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyTvTeachYears, 20);
        sViewsWithIds.put(com.bralatec.module_study.R.id.llNumber, 21);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyTvStudentCount, 22);
        sViewsWithIds.put(com.bralatec.module_study.R.id.view, 23);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyToolbar, 24);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyLinTitleBar, 25);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvBack, 26);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvSmallAvatar, 27);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyTvNameAtTitleBar, 28);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvShare, 29);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvEdit, 30);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyTab, 31);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyPager, 32);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvPlayRecord, 33);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyConPause, 34);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyIvPause, 35);
        sViewsWithIds.put(com.bralatec.module_study.R.id.studyTvTimeLeft, 36);
        sViewsWithIds.put(com.bralatec.module_study.R.id.linApply, 37);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvApply, 38);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public StudyFragmentChatPartnerTeacherHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the single tracked field, layoutApplyStudy, which appears as local field 0 in
     * onFieldChange. Arguments follow the parent's parameter order, not slot order: clContent is
     * slot 3 but is the second view passed.
     */
    private StudyFragmentChatPartnerTeacherHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.bralatec.module_study.databinding.StudyLayout1v1ApplyStatusBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[37]
            , (com.ruffian.library.widget.RLinearLayout) bindings[19]
            , (com.ruffian.library.widget.RLinearLayout) bindings[21]
            , (com.ruffian.library.widget.RLinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.bralatec.lib_common.widget.RefreshSlideLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[34]
            , (com.ruffian.library.widget.RImageView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (com.ruffian.library.widget.RImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.viewpager2.widget.ViewPager2) bindings[32]
            , (cn.enjoytoday.shadow.ShadowLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[31]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[38]
            , (android.view.View) bindings[23]
            );
        // Makes this binding the container of the include, so a rebind the include requests is
        // routed through this one.
        setContainedBinding(this.layoutApplyStudy);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which is what runs the include's bindings, since this
        // layout has no expressions of its own.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x2 alone means rebind everything, and on the constructor's
                // call it replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        layoutApplyStudy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending inside the include counts as pending here too.
        if (layoutApplyStudy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and true is returned for every id, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both observe on one lifecycle.
        layoutApplyStudy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists (count 1 in the constructor); any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutApplyStudy((com.bralatec.module_study.databinding.StudyLayout1v1ApplyStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutApplyStudy(StudyLayout1v1ApplyStatusBinding LayoutApplyStudy, int fieldId) {
        // Only a whole-object change, BR._all, sets 0x1 and returns true to ask for a rebind; any
        // other field id returns false.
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
            // Flags are cleared before the include runs, so a change reported during that pass
            // sets a bit again and is picked up later rather than lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutApplyStudy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutApplyStudy
        flag 1 (0x2L): null
        flag mapping end*/
}
