/*
 * Abstract binding for the V3 quick category screen. It exposes seven views as non-null final
 * fields: an app bar inside a coordinator layout, back and search icons, a tab strip, the image
 * under the tabs, and a ViewPager2. The static inflate overloads all end in inflateInternal with
 * R.layout.study_activity_major_quick_category_v3. bind adopts an existing view of that layout.
 * The two-argument forms use the default component, and the component-taking variants are
 * deprecated.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.AutoTabLayout;
import com.bralatec.module_study.R;

public abstract class StudyActivityMajorQuickCategoryV3Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final AutoTabLayout tabs;

  @NonNull
  public final CoordinatorLayout topCoordinatorLayout;

  @NonNull
  public final ImageView tvTabUnderBg;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * A subclass supplies these views after resolving them by id. Apart from tvTabUnderBg, which is
   * an ImageView, each field's type matches its role.
   */
  protected StudyActivityMajorQuickCategoryV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView ivNavBack, ImageView ivSearch,
      AutoTabLayout tabs, CoordinatorLayout topCoordinatorLayout, ImageView tvTabUnderBg,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivNavBack = ivNavBack;
    this.ivSearch = ivSearch;
    this.tabs = tabs;
    this.topCoordinatorLayout = topCoordinatorLayout;
    this.tvTabUnderBg = tvTabUnderBg;
    this.viewpager = viewpager;
  }

  @NonNull
  public static StudyActivityMajorQuickCategoryV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityMajorQuickCategoryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<StudyActivityMajorQuickCategoryV3Binding>inflateInternal(inflater, R.layout.study_activity_major_quick_category_v3, null, false, component);
  }

  @NonNull
  public static StudyActivityMajorQuickCategoryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityMajorQuickCategoryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent is consulted only for layout parameters.
    return ViewDataBinding.<StudyActivityMajorQuickCategoryV3Binding>inflateInternal(inflater, R.layout.study_activity_major_quick_category_v3, parent, attachToParent, component);
  }

  public static StudyActivityMajorQuickCategoryV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityMajorQuickCategoryV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of the quick category layout.
    return (StudyActivityMajorQuickCategoryV3Binding)bind(component, view, R.layout.study_activity_major_quick_category_v3);
  }
}
