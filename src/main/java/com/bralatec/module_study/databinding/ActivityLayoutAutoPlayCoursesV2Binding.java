/*
 * Gives typed access to the four views of the activity_layout_auto_play_courses_v2 layout: a back
 * icon, a search icon, a tab strip and a pager. It also offers static factories that either
 * inflate that layout or wrap a view tree that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. In both cases the data binding library builds a concrete subclass, and
 * that subclass's constructor fills the final fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bralatec.module_study.R;
import com.google.android.material.tabs.AutoTabLayout;

/**
 * Binding for R.layout.activity_layout_auto_play_courses_v2.
 */
public abstract class ActivityLayoutAutoPlayCoursesV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionSearch;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final AutoTabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only subclasses call this, and they pass views already found in the inflated tree.
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The fields are
   * final, so they stay fixed for the life of the binding.
   */
  protected ActivityLayoutAutoPlayCoursesV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActionSearch,
      ImageView ivNavBack,
      AutoTabLayout tabs,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionSearch = ivActionSearch;
    this.ivNavBack = ivNavBack;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only to
    // resolve layout params, and the caller must add the view itself.
    return ViewDataBinding.<ActivityLayoutAutoPlayCoursesV2Binding>inflateInternal(inflater, R.layout.activity_layout_auto_play_courses_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout params from the XML are not resolved against a
    // container, and the returned tree is detached.
    return ViewDataBinding.<ActivityLayoutAutoPlayCoursesV2Binding>inflateInternal(inflater, R.layout.activity_layout_auto_play_courses_v2, null, false, component);
  }

  public static ActivityLayoutAutoPlayCoursesV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLayoutAutoPlayCoursesV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding type by this layout id and the cast narrows the result, so
    // view must be the root of this layout.
    return (ActivityLayoutAutoPlayCoursesV2Binding)bind(component, view, R.layout.activity_layout_auto_play_courses_v2);
  }
}
