/*
 * Binds the study_activity_study_record layout, keeping references to a FrameLayout, an ImageView,
 * a TabLayout and a ViewPager2, and offers static calls to obtain the binding. Inflate overloads
 * create the tree from the layout resource, and bind overloads wrap one already inflated. Each
 * short public form passes the default DataBindingComponent to the deprecated form that takes a
 * component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.module_study.R;

public abstract class StudyActivityStudyRecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The four views are stored once in final fields; _localFieldCount goes to ViewDataBinding to
   * size its observed-field table.
   */
  protected StudyActivityStudyRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTop, ImageView ivReturn, TabLayout tabLayout,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.ivReturn = ivReturn;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  /**
   * With attachToRoot true and a non-null root, the tree is added to root. With false, the tree
   * stays detached and root is used only for layout parameters.
   */
  @NonNull
  public static StudyActivityStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityStudyRecordBinding>inflateInternal(inflater, R.layout.study_activity_study_record, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityStudyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityStudyRecordBinding>inflateInternal(inflater, R.layout.study_activity_study_record, null, false, component);
  }

  /**
   * Wraps an existing tree whose root came from study_activity_study_record; the component form
   * casts the result to this type.
   */
  public static StudyActivityStudyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityStudyRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityStudyRecordBinding)bind(component, view, R.layout.study_activity_study_record);
  }
}
