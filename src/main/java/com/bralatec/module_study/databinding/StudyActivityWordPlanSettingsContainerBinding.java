/*
 * Holds the top FrameLayout, return ImageView, TabLayout and ViewPager2 of the
 * study_activity_word_plan_settings_container layout as final fields. It produces the binding
 * either by inflating the layout or by attaching to a view already inflated from it. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated overload that takes one. That overload passes the layout id on to ViewDataBinding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.module_study.R;

public abstract class StudyActivityWordPlanSettingsContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The base constructor takes the component, root and local field count first; the four views are
   * then stored as passed and cannot be replaced later.
   */
  protected StudyActivityWordPlanSettingsContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTop, ImageView ivReturn, TabLayout tabLayout,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.ivReturn = ivReturn;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static StudyActivityWordPlanSettingsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree becomes a child of root; with false, root, possibly
    // null, only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordPlanSettingsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<StudyActivityWordPlanSettingsContainerBinding>inflateInternal(inflater, R.layout.study_activity_word_plan_settings_container, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWordPlanSettingsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordPlanSettingsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent until the caller adds
    // it.
    return ViewDataBinding.<StudyActivityWordPlanSettingsContainerBinding>inflateInternal(inflater, R.layout.study_activity_word_plan_settings_container, null, false, component);
  }

  public static StudyActivityWordPlanSettingsContainerBinding bind(@NonNull View view) {
    // Same as the two-argument bind called with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWordPlanSettingsContainerBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Expects the root view of study_activity_word_plan_settings_container; the binding for that
    // layout id is cast to this type.
    return (StudyActivityWordPlanSettingsContainerBinding)bind(component, view, R.layout.study_activity_word_plan_settings_container);
  }
}
