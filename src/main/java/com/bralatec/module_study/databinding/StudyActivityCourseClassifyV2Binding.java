/*
 * Declares the typed binding for version two of the course-classify layout, with no view fields.
 * It offers inflate and bind entry points for that layout. Each non-deprecated overload fills in
 * DataBindingUtil's default component and delegates to a deprecated overload. The deprecated
 * overloads call inflateInternal or the base bind with R.layout.study_activity_course_classify_v2.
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
 * Binding for R.layout.study_activity_course_classify_v2.
 */
public abstract class StudyActivityCourseClassifyV2Binding extends ViewDataBinding {
  /**
   * Passes the local field count through; the implementation passes 0.
   */
  protected StudyActivityCourseClassifyV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StudyActivityCourseClassifyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the view is not
    // added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityCourseClassifyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the v2 layout and returns its binding typed as this class.
    return ViewDataBinding.<StudyActivityCourseClassifyV2Binding>inflateInternal(inflater, R.layout.study_activity_course_classify_v2, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityCourseClassifyV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityCourseClassifyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<StudyActivityCourseClassifyV2Binding>inflateInternal(inflater, R.layout.study_activity_course_classify_v2, null, false, component);
  }

  public static StudyActivityCourseClassifyV2Binding bind(@NonNull View view) {
    // Binds a view already inflated from the v2 layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityCourseClassifyV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this binding type.
    return (StudyActivityCourseClassifyV2Binding)bind(component, view, R.layout.study_activity_course_classify_v2);
  }
}
