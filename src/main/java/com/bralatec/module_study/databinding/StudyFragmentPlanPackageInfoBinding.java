/*
 * Gives typed access to the study_fragment_plan_package_info layout through two final fields: a
 * Guideline and the package intro ImageView. Each inflate or bind overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one. That
 * overload calls ViewDataBinding.inflateInternal or bind with this layout id, and the library
 * picks the concrete subclass from that id, so callers never build one directly.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyFragmentPlanPackageInfoBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivPackageIntro;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes 0. The two views must arrive in this order, matching the casts in the subclass.
   */
  protected StudyFragmentPlanPackageInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView ivPackageIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivPackageIntro = ivPackageIntro;
  }

  @NonNull
  public static StudyFragmentPlanPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentPlanPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to study_fragment_plan_package_info. A binding of the wrong
    // layout would fail the cast to this type.
    return ViewDataBinding.<StudyFragmentPlanPackageInfoBinding>inflateInternal(inflater, R.layout.study_fragment_plan_package_info, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentPlanPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentPlanPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false, so the caller must attach
    // the returned root view itself.
    return ViewDataBinding.<StudyFragmentPlanPackageInfoBinding>inflateInternal(inflater, R.layout.study_fragment_plan_package_info, null, false, component);
  }

  public static StudyFragmentPlanPackageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentPlanPackageInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated study_fragment_plan_package_info layout for the
    // cast to this type to hold.
    return (StudyFragmentPlanPackageInfoBinding)bind(component, view, R.layout.study_fragment_plan_package_info);
  }
}
