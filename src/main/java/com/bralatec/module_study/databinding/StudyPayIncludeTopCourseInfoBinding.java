/*
 * Exposes five views with IDs from the study_pay_include_top_course_info layout, an image, a
 * RecyclerView and three text views, as typed final fields. Static factories inflate the layout or
 * bind an already inflated root, each by passing this layout's resource ID to ViewDataBinding,
 * which returns the concrete subclass. The fields are set once by the constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_pay_include_top_course_info.
 */
public abstract class StudyPayIncludeTopCourseInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final TextView studyTvCourseCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * studyTvCourseCount, tvPrice and tvTitle are consecutive TextViews, so argument order alone
   * decides which view each field holds.
   */
  protected StudyPayIncludeTopCourseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg,
      RecyclerView labelRecyclerView,
      TextView studyTvCourseCount,
      TextView tvPrice,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.labelRecyclerView = labelRecyclerView;
    this.studyTvCourseCount = studyTvCourseCount;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only lends layout parameters; with true, the inflated view is
   * added to it.
   */
  @NonNull
  public static StudyPayIncludeTopCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed untyped; the overloads without it supply DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static StudyPayIncludeTopCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyPayIncludeTopCourseInfoBinding>inflateInternal(inflater, R.layout.study_pay_include_top_course_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static StudyPayIncludeTopCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyPayIncludeTopCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyPayIncludeTopCourseInfoBinding>inflateInternal(inflater, R.layout.study_pay_include_top_course_info, null, false, component);
  }

  /**
   * Expects the root of a view inflated from study_pay_include_top_course_info.
   */
  public static StudyPayIncludeTopCourseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyPayIncludeTopCourseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyPayIncludeTopCourseInfoBinding)bind(component, view, R.layout.study_pay_include_top_course_info);
  }
}
