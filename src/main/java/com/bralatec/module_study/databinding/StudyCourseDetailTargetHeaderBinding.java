/*
 * Holds final references to the eight views with ids in the study_course_detail_target_header
 * layout, set once by the subclass constructor. The same eight field names also appear in
 * StudyCourseDetailPackageSingleBinding, but the two bindings are separate types with no shared
 * parent besides ViewDataBinding. Static inflate and bind factories pass
 * R.layout.study_course_detail_target_header to ViewDataBinding and return the binding under this
 * type. The factories without a component argument supply DataBindingUtil's default component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyCourseDetailTargetHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat layoutStudyTargetHeader;

    @NonNull
    public final LinearLayoutCompat layoutStudyTargetHeaderTargetContainer;

    @NonNull
    public final HorizontalScrollView postList;

    @NonNull
    public final CheckedTextView tvStudyTarget1;

    @NonNull
    public final CheckedTextView tvStudyTarget2;

    @NonNull
    public final CheckedTextView tvStudyTarget3;

    @NonNull
    public final Space viewSpace1;

    @NonNull
    public final Space viewSpace2;

    /**
     * The views must arrive in this parameter order. The three CheckedTextViews and the two Spaces
     * share types, so a swap would compile without error.
     */
    protected StudyCourseDetailTargetHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayoutCompat layoutStudyTargetHeader,
        LinearLayoutCompat layoutStudyTargetHeaderTargetContainer, HorizontalScrollView postList,
        CheckedTextView tvStudyTarget1, CheckedTextView tvStudyTarget2,
        CheckedTextView tvStudyTarget3, Space viewSpace1, Space viewSpace2) {
        // The superclass constructor must run first. _localFieldCount tells it how many observable
        // local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStudyTargetHeader = layoutStudyTargetHeader;
        this.layoutStudyTargetHeaderTargetContainer = layoutStudyTargetHeaderTargetContainer;
        this.postList = postList;
        this.tvStudyTarget1 = tvStudyTarget1;
        this.tvStudyTarget2 = tvStudyTarget2;
        this.tvStudyTarget3 = tvStudyTarget3;
        this.viewSpace1 = viewSpace1;
        this.viewSpace2 = viewSpace2;
    }

    /**
     * With attachToRoot false, root only shapes the layout parameters and the new view is not
     * added to root.
     */
    @NonNull
    public static StudyCourseDetailTargetHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCourseDetailTargetHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates study_course_detail_target_header and returns its binding. This cast only holds
        // for that layout id.
        return ViewDataBinding.<StudyCourseDetailTargetHeaderBinding>inflateInternal(inflater, R.layout.study_course_detail_target_header, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root view is detached and has no parent layout parameters.
     */
    @NonNull
    public static StudyCourseDetailTargetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCourseDetailTargetHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<StudyCourseDetailTargetHeaderBinding>inflateInternal(inflater, R.layout.study_course_detail_target_header, null, false, component);
    }

    /**
     * Binds an existing view tree, which must have been inflated from this same layout.
     */
    public static StudyCourseDetailTargetHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudyCourseDetailTargetHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind looks up the binding for this layout id, and the result is cast down to
        // this type.
        return (StudyCourseDetailTargetHeaderBinding)bind(component, view, R.layout.study_course_detail_target_header);
    }
}
