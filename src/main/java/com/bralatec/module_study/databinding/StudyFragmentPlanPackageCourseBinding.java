/*
 * Exposes typed references to the plan-package course screen's empty-state layout and course list.
 * Static factories inflate R.layout.study_fragment_plan_package_course or bind an existing view.
 * The short overloads pass DataBindingUtil's default component to the deprecated overloads that
 * take a component, which call ViewDataBinding.inflateInternal or the base bind method.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_study.R;

public abstract class StudyFragmentPlanPackageCourseBinding extends ViewDataBinding {
  /**
   * An RLinearLayout shown as the empty-state container, separate from the course list.
   */
  @NonNull
  public final RLinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView rvCourse;

  protected StudyFragmentPlanPackageCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout llEmptyLayout, RecyclerView rvCourse) {
    // The subclass supplies the local field count, which tells the base class how many observed
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyLayout = llEmptyLayout;
    this.rvCourse = rvCourse;
  }

  @NonNull
  public static StudyFragmentPlanPackageCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentPlanPackageCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the plan-package course layout and types the result as this binding class.
    return ViewDataBinding.<StudyFragmentPlanPackageCourseBinding>inflateInternal(inflater, R.layout.study_fragment_plan_package_course, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentPlanPackageCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root view with no parent, which the caller must attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentPlanPackageCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no layout parameters from a container are applied.
    return ViewDataBinding.<StudyFragmentPlanPackageCourseBinding>inflateInternal(inflater, R.layout.study_fragment_plan_package_course, null, false, component);
  }

  public static StudyFragmentPlanPackageCourseBinding bind(@NonNull View view) {
    // Expects a view inflated from study_fragment_plan_package_course.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static StudyFragmentPlanPackageCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind method which layout the view came from, and the result is
    // cast to this class.
    return (StudyFragmentPlanPackageCourseBinding)bind(component, view, R.layout.study_fragment_plan_package_course);
  }
}
