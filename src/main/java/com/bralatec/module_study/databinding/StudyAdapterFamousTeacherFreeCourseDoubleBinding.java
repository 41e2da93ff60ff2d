/*
 * Binds a row layout that holds two copies of the single free-course card, exposing each copy as
 * its own nested binding so a card's views are reached through layoutCourse1 or layoutCourse2.
 * inflate builds the study_adapter_famous_teacher_free_course_double tree, and bind wraps one that
 * already exists. The component-less overloads supply DataBindingUtil's default component. The
 * nested bindings are handed in once by the constructor and stay fixed.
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

public abstract class StudyAdapterFamousTeacherFreeCourseDoubleBinding extends ViewDataBinding {
  /**
   * Both cards share one type; which card each field holds is fixed by the subclass passing
   * bindings[1] and bindings[2].
   */
  @NonNull
  public final StudyAdapterFamousTeacherFreeCourseSingleBinding layoutCourse1;

  @NonNull
  public final StudyAdapterFamousTeacherFreeCourseSingleBinding layoutCourse2;

  protected StudyAdapterFamousTeacherFreeCourseDoubleBinding(Object _bindingComponent,
      View _root, int _localFieldCount, StudyAdapterFamousTeacherFreeCourseSingleBinding layoutCourse1,
      StudyAdapterFamousTeacherFreeCourseSingleBinding layoutCourse2) {
    // The subclass passes 2 here, one observed field for each nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCourse1 = layoutCourse1;
    this.layoutCourse2 = layoutCourse2;
  }

  @NonNull
  public static StudyAdapterFamousTeacherFreeCourseDoubleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterFamousTeacherFreeCourseDoubleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflating this layout also inflates both included card layouts, which the subclass receives
    // as nested bindings.
    return ViewDataBinding.<StudyAdapterFamousTeacherFreeCourseDoubleBinding>inflateInternal(inflater, R.layout.study_adapter_famous_teacher_free_course_double, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterFamousTeacherFreeCourseDoubleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterFamousTeacherFreeCourseDoubleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the returned root has no layout params from a container.
    return ViewDataBinding.<StudyAdapterFamousTeacherFreeCourseDoubleBinding>inflateInternal(inflater, R.layout.study_adapter_famous_teacher_free_course_double, null, false, component);
  }

  public static StudyAdapterFamousTeacherFreeCourseDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static StudyAdapterFamousTeacherFreeCourseDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from the double-card layout.
    return (StudyAdapterFamousTeacherFreeCourseDoubleBinding)bind(component, view, R.layout.study_adapter_famous_teacher_free_course_double);
  }
}
