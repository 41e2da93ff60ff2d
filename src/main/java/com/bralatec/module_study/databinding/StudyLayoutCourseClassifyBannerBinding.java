/*
 * Binding for the study_layout_course_classify_banner layout, which exposes no views other than
 * its root. inflate creates the tree from the layout resource and bind wraps one already inflated
 * from it. The overloads without a component argument pass DataBindingUtil's default component to
 * their deprecated twins.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_layout_course_classify_banner.
 */
public abstract class StudyLayoutCourseClassifyBannerBinding extends ViewDataBinding {
  /**
   * Has no view fields; ViewDataBinding tracks the root, and _localFieldCount sizes its table of
   * observed fields.
   */
  protected StudyLayoutCourseClassifyBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StudyLayoutCourseClassifyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutCourseClassifyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the inflater and returns its binding. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<StudyLayoutCourseClassifyBannerBinding>inflateInternal(inflater, R.layout.study_layout_course_classify_banner, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutCourseClassifyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutCourseClassifyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root detached and without a container's layout parameters.
    return ViewDataBinding.<StudyLayoutCourseClassifyBannerBinding>inflateInternal(inflater, R.layout.study_layout_course_classify_banner, null, false, component);
  }

  public static StudyLayoutCourseClassifyBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutCourseClassifyBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create, and the cast assumes the view was
    // inflated from this layout.
    return (StudyLayoutCourseClassifyBannerBinding)bind(component, view, R.layout.study_layout_course_classify_banner);
  }
}
