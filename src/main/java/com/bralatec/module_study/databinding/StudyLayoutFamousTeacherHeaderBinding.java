/*
 * Gives typed access to the one Banner view of the study_layout_famous_teacher_header layout, so
 * callers never look it up by id. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout resource, and the bind overloads wrap a view that was already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.youth.banner.Banner;

public abstract class StudyLayoutFamousTeacherHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * Takes the banner already located in the inflated tree; _localFieldCount is the number of
   * observed fields the base class tracks for this binding.
   */
  protected StudyLayoutFamousTeacherHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static StudyLayoutFamousTeacherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutFamousTeacherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is only used for layout parameters, and the caller must
    // add the returned root view itself.
    return ViewDataBinding.<StudyLayoutFamousTeacherHeaderBinding>inflateInternal(inflater, R.layout.study_layout_famous_teacher_header, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutFamousTeacherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutFamousTeacherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutFamousTeacherHeaderBinding>inflateInternal(inflater, R.layout.study_layout_famous_teacher_header, null, false, component);
  }

  public static StudyLayoutFamousTeacherHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutFamousTeacherHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view, and the cast relies on
    // the view coming from this layout.
    return (StudyLayoutFamousTeacherHeaderBinding)bind(component, view, R.layout.study_layout_famous_teacher_header);
  }
}
