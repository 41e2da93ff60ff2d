/*
 * Holds the single RecyclerView of the study_fragment_major_quick_course layout and offers static
 * factories that inflate that layout or wrap a view tree that is already inflated. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, both with this layout's id, and the overloads without a component use
 * DataBindingUtil's default one.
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

import com.bralatec.module_study.R;

/**
 * Abstract; a concrete subclass supplies rvCourse through the constructor.
 */
public abstract class StudyFragmentMajorQuickCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourse;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields.
   */
  protected StudyFragmentMajorQuickCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourse = rvCourse;
  }

  @NonNull
  public static StudyFragmentMajorQuickCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentMajorQuickCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<StudyFragmentMajorQuickCourseBinding>inflateInternal(inflater, R.layout.study_fragment_major_quick_course, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentMajorQuickCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentMajorQuickCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the tree is returned without a parent or parent
    // layout params.
    return ViewDataBinding.<StudyFragmentMajorQuickCourseBinding>inflateInternal(inflater, R.layout.study_fragment_major_quick_course, null, false, component);
  }

  public static StudyFragmentMajorQuickCourseBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentMajorQuickCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding result to this layout's type.
    return (StudyFragmentMajorQuickCourseBinding)bind(component, view, R.layout.study_fragment_major_quick_course);
  }
}
