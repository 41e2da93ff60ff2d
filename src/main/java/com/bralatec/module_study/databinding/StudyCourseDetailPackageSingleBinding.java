/*
 * Holds final references to the views with ids in the study_course_detail_package_single layout.
 * The subclass's constructor receives them already cast and stores them once. The static inflate
 * and bind factories hand the layout id to ViewDataBinding, which builds the binding object for
 * that layout and returns it under this type. Callers reach the views through the public fields
 * rather than looking them up by id. Overloads without a component argument fill in
 * DataBindingUtil's default component, while the overloads that take one are deprecated.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyCourseDetailPackageSingleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivActionExpandOrCollapse;

    @NonNull
    public final RecyclerView layoutStudyTargetCourses;

    @NonNull
    public final LinearLayoutCompat layoutStudyTargetHeader;

    @NonNull
    public final LinearLayoutCompat layoutStudyTargetHeaderTargetContainer;

    @NonNull
    public final LinearLayout layoutStudyTargetPlanContainer;

    @NonNull
    public final ConstraintLayout layoutStudyTargetPlanEmpty;

    @NonNull
    public final RLinearLayout layoutStudyTargetStageHeader;

    @NonNull
    public final HorizontalScrollView postList;

    @NonNull
    public final RTextView tvActionBuyStageCourses;

    @NonNull
    public final TextView tvActionExpandOrCollapse;

    @NonNull
    public final CheckedTextView tvStudyTarget1;

    @NonNull
    public final CheckedTextView tvStudyTarget2;

    @NonNull
    public final CheckedTextView tvStudyTarget3;

    @NonNull
    public final TextView tvStudyTargetStageDesc;

    @NonNull
    public final TextView tvStudyTargetStageName;

    @NonNull
    public final View viewActionDivider;

    @NonNull
    public final Space viewSpace1;

    @NonNull
    public final Space viewSpace2;

    /**
     * Each view argument is stored unchanged in the field of the same name, so the references stay
     * fixed for the binding's lifetime. The caller must pass the views in exactly this parameter
     * order, since several share a type and a swap would still compile.
     */
    protected StudyCourseDetailPackageSingleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivActionExpandOrCollapse,
        RecyclerView layoutStudyTargetCourses, LinearLayoutCompat layoutStudyTargetHeader,
        LinearLayoutCompat layoutStudyTargetHeaderTargetContainer,
        LinearLayout layoutStudyTargetPlanContainer,
        ConstraintLayout layoutStudyTargetPlanEmpty,
        RLinearLayout layoutStudyTargetStageHeader, HorizontalScrollView postList,
        RTextView tvActionBuyStageCourses, TextView tvActionExpandOrCollapse,
        CheckedTextView tvStudyTarget1, CheckedTextView tvStudyTarget2,
        CheckedTextView tvStudyTarget3, TextView tvStudyTargetStageDesc,
        TextView tvStudyTargetStageName, View viewActionDivider, Space viewSpace1,
        Space viewSpace2) {
        // Java requires the superclass to be set up first. _localFieldCount is the number of
        // observable local fields the base class should track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActionExpandOrCollapse = ivActionExpandOrCollapse;
        this.layoutStudyTargetCourses = layoutStudyTargetCourses;
        this.layoutStudyTargetHeader = layoutStudyTargetHeader;
        this.layoutStudyTargetHeaderTargetContainer = layoutStudyTargetHeaderTargetContainer;
        this.layoutStudyTargetPlanContainer = layoutStudyTargetPlanContainer;
        this.layoutStudyTargetPlanEmpty = layoutStudyTargetPlanEmpty;
        this.layoutStudyTargetStageHeader = layoutStudyTargetStageHeader;
        this.postList = postList;
        this.tvActionBuyStageCourses = tvActionBuyStageCourses;
        this.tvActionExpandOrCollapse = tvActionExpandOrCollapse;
        this.tvStudyTarget1 = tvStudyTarget1;
        this.tvStudyTarget2 = tvStudyTarget2;
        this.tvStudyTarget3 = tvStudyTarget3;
        this.tvStudyTargetStageDesc = tvStudyTargetStageDesc;
        this.tvStudyTargetStageName = tvStudyTargetStageName;
        this.viewActionDivider = viewActionDivider;
        this.viewSpace1 = viewSpace1;
        this.viewSpace2 = viewSpace2;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    @NonNull
    public static StudyCourseDetailPackageSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCourseDetailPackageSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for it. The cast
        // target must be the binding type of that same layout.
        return ViewDataBinding.<StudyCourseDetailPackageSingleBinding>inflateInternal(inflater, R.layout.study_course_detail_package_single, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent's layout parameters apply to
     * the root view.
     */
    @NonNull
    public static StudyCourseDetailPackageSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCourseDetailPackageSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false attach flag give the no-parent behavior of the overload above.
        return ViewDataBinding.<StudyCourseDetailPackageSingleBinding>inflateInternal(inflater, R.layout.study_course_detail_package_single, null, false, component);
    }

    /**
     * Works on a view tree already inflated from this layout instead of inflating a new one.
     */
    public static StudyCourseDetailPackageSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudyCourseDetailPackageSingleBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind is keyed by this layout id. The cast assumes the view tree came from
        // study_course_detail_package_single.
        return (StudyCourseDetailPackageSingleBinding)bind(component, view, R.layout.study_course_detail_package_single);
    }
}
