/*
 * Holds typed references to the auto-play courses layout: an AppBarLayout in a CoordinatorLayout,
 * back and search icons, an AutoTabLayout and a ViewPager. Static inflate and bind overloads build
 * it from R.layout.activity_layout_auto_play_courses; those without a component take
 * DataBindingUtil's default component and forward to those that accept one, which call into
 * ViewDataBinding. A subclass passes the located views to the protected constructor, which stores
 * each one in a public final field for callers to use instead of id lookups.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.AutoTabLayout;
import com.bralatec.module_study.R;

/**
 * Abstract, so only a subclass that supplies all six views can be created; the fields stay fixed
 * afterward.
 */
public abstract class ActivityLayoutAutoPlayCoursesBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView ivNavBack;

  public final ImageView ivSearch;

  public final AutoTabLayout tabs;

  public final CoordinatorLayout topCoordinatorLayout;

  public final ViewPager viewPager;

  /**
   * Arguments come in field order, and _localFieldCount passes to ViewDataBinding unchanged.
   */
  protected ActivityLayoutAutoPlayCoursesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView ivNavBack, ImageView ivSearch,
      AutoTabLayout tabs, CoordinatorLayout topCoordinatorLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivNavBack = ivNavBack;
    this.ivSearch = ivSearch;
    this.tabs = tabs;
    this.topCoordinatorLayout = topCoordinatorLayout;
    this.viewPager = viewPager;
  }

  /**
   * Forwards to the four-argument inflate with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityLayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates activity_layout_auto_play_courses, attaches it to root only when
   * attachToRoot is true, and returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityLayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutAutoPlayCoursesBinding>inflateInternal(inflater, R.layout.activity_layout_auto_play_courses, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityLayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutAutoPlayCoursesBinding>inflateInternal(inflater, R.layout.activity_layout_auto_play_courses, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_layout_auto_play_courses, using the default
   * component.
   */
  public static ActivityLayoutAutoPlayCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_layout_auto_play_courses, the layout id passed to
   * the inherited bind.
   */
  @Deprecated
  public static ActivityLayoutAutoPlayCoursesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLayoutAutoPlayCoursesBinding)bind(component, view, R.layout.activity_layout_auto_play_courses);
  }
}
