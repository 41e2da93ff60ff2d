/*
 * Gives typed access to the Guideline of the study_layout_free_course_banner layout, the only view
 * this binding exposes. The inflate overloads all end in ViewDataBinding.inflateInternal with that
 * layout resource, and bind wraps a view already inflated from it. Any overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyLayoutFreeCourseBannerBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  /**
   * Stores the guideline found during inflation; the root view and the observed-field count go to
   * ViewDataBinding.
   */
  protected StudyLayoutFreeCourseBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
  }

  @NonNull
  public static StudyLayoutFreeCourseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutFreeCourseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutFreeCourseBannerBinding>inflateInternal(inflater, R.layout.study_layout_free_course_banner, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutFreeCourseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with a null parent and attachToRoot false, so the
    // root gets no layout parameters from a container until a caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutFreeCourseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutFreeCourseBannerBinding>inflateInternal(inflater, R.layout.study_layout_free_course_banner, null, false, component);
  }

  public static StudyLayoutFreeCourseBannerBinding bind(@NonNull View view) {
    // Use this on a view inflated from the same layout; the default component is whatever was set
    // as default through DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutFreeCourseBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyLayoutFreeCourseBannerBinding)bind(component, view, R.layout.study_layout_free_course_banner);
  }
}
