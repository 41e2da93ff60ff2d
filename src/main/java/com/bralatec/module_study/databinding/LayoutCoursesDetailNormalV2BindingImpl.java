/*
 * Binds the course-detail layout's view tree to typed fields and keeps its two included
 * sub-layouts in step with it. Static tables list which views hold includes and which ids map to
 * which slot. The public constructor hands both tables to mapBindings, which returns one 52-slot
 * array of views and child bindings; the private constructor casts that array into the parent's
 * fields. The layout has no variables, so the rebind cycle only tracks a dirty-flag word:
 * invalidateAll and child changes set bits, and executeBindings clears them and then rebinds each
 * include. Lifecycle and invalidation calls are also forwarded to both children.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;

public class LayoutCoursesDetailNormalV2BindingImpl extends LayoutCoursesDetailNormalV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 52 because slots 0 to 51 are all used: 0–2 are tagged layout views, 3 and 4 hold
        // the included bindings, and 5–51 are id-mapped views. The constructor passes the same
        // count to mapBindings, so both must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        // Slot 1 (kept as mboundView1) contains the include tagged
        // study_course_detail_package_single, whose binding is stored in slot 4. The three arrays
        // are parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"study_course_detail_package_single"},
            new int[] {4},
            new int[] {com.bralatec.module_study.R.layout.study_course_detail_package_single});
        // Slot 2, later cast to clContent, contains the join-group include, whose binding lands in
        // slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"study_show_join_group_info"},
            new int[] {3},
            new int[] {com.bralatec.module_study.R.layout.study_show_join_group_info});
        // Views without expressions are found by resource id and put in a fixed slot. For example,
        // appBarLayout goes to 15, which the constructor reads back as bindings[15].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_study.R.id.fl_video_detail_title, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.widgetTopBar, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.iv_video_detail_nav_back, 7);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_video_detail_title, 8);
        sViewsWithIds.put(com.bralatec.module_study.R.id.iv_video_collection, 9);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivNotes, 10);
        sViewsWithIds.put(com.bralatec.module_study.R.id.iv_video_detail_more, 11);
        sViewsWithIds.put(com.bralatec.module_study.R.id.video_view_player_grand, 12);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layout_course_content, 13);
        sViewsWithIds.put(com.bralatec.module_study.R.id.flVideoContainer, 14);
        sViewsWithIds.put(com.bralatec.module_study.R.id.appBarLayout, 15);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvName, 16);
        sViewsWithIds.put(com.bralatec.module_study.R.id.rvLabel, 17);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvLessonCount, 18);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivApplyNumber, 19);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvApplyNumber, 20);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvPrice, 21);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvOriginalPrice, 22);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvLessonPrice, 23);
        sViewsWithIds.put(com.bralatec.module_study.R.id.clTeacherInfo, 24);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTeacherTitle, 25);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivTeacherPhoto, 26);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivArrow, 27);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTeacherName, 28);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTeacherInfo, 29);
        sViewsWithIds.put(com.bralatec.module_study.R.id.panelMain, 30);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tabLayout, 31);
        sViewsWithIds.put(com.bralatec.module_study.R.id.viewPager, 32);
        sViewsWithIds.put(com.bralatec.module_study.R.id.fissionLayout, 33);
        sViewsWithIds.put(com.bralatec.module_study.R.id.llCouponHint, 34);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvCouponHint, 35);
        sViewsWithIds.put(com.bralatec.module_study.R.id.refundTipsLayout, 36);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layout_unlock_mask, 37);
        sViewsWithIds.put(com.bralatec.module_study.R.id.clBottom, 38);
        sViewsWithIds.put(com.bralatec.module_study.R.id.viewBottomLine, 39);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivCollect, 40);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvCollect, 41);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivContact, 42);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvContact, 43);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvApplyContainer, 44);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvAddOrViewCart, 45);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvApply, 46);
        sViewsWithIds.put(com.bralatec.module_study.R.id.btnExchange, 47);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ll_drama_comment_input, 48);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_drama_comment_content, 49);
        sViewsWithIds.put(com.bralatec.module_study.R.id.iv_drama_comment_expression, 50);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_drama_comment_post, 51);
    }
    /**
     * Root view from slot 0, kept only so its binding tag can be cleared.
     */
    @NonNull
    private final com.bralatec.module_video.widget.ResizeLinearLayout mboundView0;
    /**
     * Slot 1, the parent of the package include, which the parent class does not expose.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks root once, filling slots by tag, include and id before the private
     * constructor runs.
     */
    public LayoutCoursesDetailNormalV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private LayoutCoursesDetailNormalV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per include (ids 0 and 1 in
        // onFieldChange). Arguments follow the parent constructor's parameter order, not slot
        // order, so each index must match the tables above; a wrong index gives a
        // ClassCastException or wires the wrong view.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[2]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[24]
            , (com.bralatec.lib_common.widget.FissionLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[14]
            , (com.bralatec.lib_common.widget.BackgroundFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[10]
            , (com.ruffian.library.widget.RImageView) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.bralatec.module_study.databinding.StudyShowJoinGroupInfoBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[48]
            , (com.ruffian.library.widget.RLinearLayout) bindings[30]
            , (com.ruffian.library.widget.RTextView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.bralatec.module_study.databinding.StudyCourseDetailPackageSingleBinding) bindings[4]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[31]
            , (com.ruffian.library.widget.RTextView) bindings[45]
            , (com.ruffian.library.widget.RTextView) bindings[46]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (com.ruffian.library.widget.RTextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[39]
            , (com.bralatec.lib_base.view.ChildViewPager) bindings[32]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The tags on slots 0–2 were only needed by mapBindings to find these views, so they are
        // cleared once the views are captured.
        this.clContent.setTag(null);
        // Makes this binding the container of the join-group include, so that include's rebind
        // requests go through this binding.
        setContainedBinding(this.layoutJoinGroup);
        this.mboundView0 = (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both includes must be registered before invalidateAll, which calls into them.
        setContainedBinding(this.studyCourseDetailTargetPackageSingle);
        // Stores this binding as the root's tag, so a later bind on the same root finds it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR: bit 0x4 already means a full rebind, so any pending
        // child bits are dropped.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included bindings keep their own flags, so each is invalidated separately before the
        // rebind is requested.
        layoutJoinGroup.invalidateAll();
        studyCourseDetailTargetPackageSingle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each include; the method returns true
        // as soon as one is dirty.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutJoinGroup.hasPendingBindings()) {
            return true;
        }
        if (studyCourseDetailTargetPackageSingle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so both includes observe the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutJoinGroup.setLifecycleOwner(lifecycleOwner);
        studyCourseDetailTargetPackageSingle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStudyCourseDetailTargetPackageSingle((com.bralatec.module_study.databinding.StudyCourseDetailPackageSingleBinding) object, fieldId);
            case 1 :
                return onChangeLayoutJoinGroup((com.bralatec.module_study.databinding.StudyShowJoinGroupInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStudyCourseDetailTargetPackageSingle(com.bralatec.module_study.databinding.StudyCourseDetailPackageSingleBinding StudyCourseDetailTargetPackageSingle, int fieldId) {
        // Only a whole-binding change (BR._all) counts: it sets bit 0x1 and returns true. Any
        // other field id returns false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutJoinGroup(com.bralatec.module_study.databinding.StudyShowJoinGroupInfoBinding LayoutJoinGroup, int fieldId) {
        // Same for the join-group include, with bit 0x2. For example, after invalidateAll the
        // flags are 0x4, an _all change here makes them 0x6, and executeBindings resets them to 0.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutJoinGroup);
        executeBindingsOn(studyCourseDetailTargetPackageSingle);
    }
    /**
     * Starts with every bit set, which the constructor's invalidateAll overwrites with 0x4. Every
     * method reads and writes it under this object's monitor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): studyCourseDetailTargetPackageSingle
        flag 1 (0x2L): layoutJoinGroup
        flag 2 (0x4L): null
    flag mapping end*/
}
