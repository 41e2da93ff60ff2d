/*
 * Concrete binding for study_activity_publish_course_picker that fills its parent's view fields
 * from a 27-slot array built by mapBindings. The layout has no includes, variables or observed
 * fields, so the dirty flag only records that a pass is due. invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it, with no view updates between.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityPublishCoursePickerBindingImpl extends StudyActivityPublishCoursePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot except the root comes from the id table below.
        sIncludes = null;
        // Ids map to slots 1 through 26 and slot 0 is the root, which is why 27 is passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_container_parent, 1);
        sViewsWithIds.put(R.id.tv_common_back, 2);
        sViewsWithIds.put(R.id.tv_common_title, 3);
        sViewsWithIds.put(R.id.iv_common_about, 4);
        sViewsWithIds.put(R.id.et_search_view, 5);
        sViewsWithIds.put(R.id.study_tv_search, 6);
        sViewsWithIds.put(R.id.layout_course_container, 7);
        sViewsWithIds.put(R.id.tabTitle, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.layout_search_container, 10);
        sViewsWithIds.put(R.id.study_pickcourse_search_tips, 11);
        sViewsWithIds.put(R.id.search_refreshLayout, 12);
        sViewsWithIds.put(R.id.studyPickcourseSearchEmpty, 13);
        sViewsWithIds.put(R.id.searchMomentEmpty, 14);
        sViewsWithIds.put(R.id.search_about_empty_parent, 15);
        sViewsWithIds.put(R.id.search_common_empty_image, 16);
        sViewsWithIds.put(R.id.studyPickcourseEmptyTips, 17);
        sViewsWithIds.put(R.id.chatmate_snippet_split, 18);
        sViewsWithIds.put(R.id.study_pick_recommend_tips, 19);
        sViewsWithIds.put(R.id.searchSnipeetGuessParent, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
        sViewsWithIds.put(R.id.search_recyclerView, 22);
        sViewsWithIds.put(R.id.study_picked_course_container, 23);
        sViewsWithIds.put(R.id.iv_study_cart, 24);
        sViewsWithIds.put(R.id.tv_select_course, 25);
        sViewsWithIds.put(R.id.iv_study_cart_delete, 26);
    }
    // views
    @NonNull
    private final com.bralatec.module_study.view.FitLinearLayoutCompat mboundView0;

    public StudyActivityPublishCoursePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private StudyActivityPublishCoursePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 0 means no observed fields, matching an onFieldChange that always returns
        // false. Casts follow the parent's parameter order, not slot order; e.g.
        // chatmateSnippetSplit comes from slot 18 and etSearchView from slot 5.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (com.bralatec.lib_common.widget.RClearEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (com.bralatec.lib_common.widget.FixedViewPager) bindings[9]
            );
        // The root in slot 0 is a FitLinearLayoutCompat from this module. It is a different view
        // from layoutContainerParent in slot 1.
        this.mboundView0 = (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag covers the whole binding, since nothing finer exists to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child binding exists, so only this binding's own flag decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
