/*
 * Maps the views of the study_course_detail_package_single layout into the fields of
 * StudyCourseDetailPackageSingleBinding. The static table gives each of eighteen ids a slot, and
 * mapBindings fills a nineteen-slot array with the root at slot 0. The private constructor then
 * casts each slot in the order the base constructor's parameters demand. A single dirty bit tracks
 * whether a binding pass is pending. Nothing is bound to variables, so executeBindings only resets
 * that bit.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

@SuppressWarnings("unchecked")
public class StudyCourseDetailPackageSingleBindingImpl extends StudyCourseDetailPackageSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here follow the order of this table, not the order of the fields. A new id
        // needs an unused slot and a larger count in the public constructor.
        sViewsWithIds.put(R.id.layout_study_target_header_target_container, 1);
        sViewsWithIds.put(R.id.post_list, 2);
        sViewsWithIds.put(R.id.layout_study_target_header, 3);
        sViewsWithIds.put(R.id.tv_study_target_1, 4);
        sViewsWithIds.put(R.id.tv_study_target_2, 5);
        sViewsWithIds.put(R.id.tv_study_target_3, 6);
        sViewsWithIds.put(R.id.view_space_2, 7);
        sViewsWithIds.put(R.id.view_space_1, 8);
        sViewsWithIds.put(R.id.layout_study_target_stage_header, 9);
        sViewsWithIds.put(R.id.tv_study_target_stage_name, 10);
        sViewsWithIds.put(R.id.tv_study_target_stage_desc, 11);
        sViewsWithIds.put(R.id.tv_action_buy_stage_courses, 12);
        sViewsWithIds.put(R.id.layout_study_target_plan_container, 13);
        sViewsWithIds.put(R.id.layout_study_target_courses, 14);
        sViewsWithIds.put(R.id.view_action_divider, 15);
        sViewsWithIds.put(R.id.tv_action_expand_or_collapse, 16);
        sViewsWithIds.put(R.id.iv_action_expand_or_collapse, 17);
        sViewsWithIds.put(R.id.layout_study_target_plan_empty, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StudyCourseDetailPackageSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots are root slot 0 plus the eighteen mapped ids, and the highest index read
        // below is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StudyCourseDetailPackageSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are reordered to match the parameters. For example,
        // iv_action_expand_or_collapse sits in slot 17 but is the first view passed, and
        // viewSpace1 comes from slot 8 while viewSpace2 comes from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.ruffian.library.widget.RLinearLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[5]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[7]
            );
        // The cast requires the layout's root element to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it. invalidateAll
        // then makes hasPendingBindings report true until the first pass runs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is due, and this binding uses only bit 0.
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
        // The variable and its id are ignored because no variables are bound here, and every call
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag inside the lock keeps hasPendingBindings from reading a
            // half-finished update made on another thread.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
