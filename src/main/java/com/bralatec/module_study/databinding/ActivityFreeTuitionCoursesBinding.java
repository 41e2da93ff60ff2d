/*
 * Holds typed references to the free tuition courses layout, which has a top bar, a refresh layout
 * inside a LinearLayoutCompat, and a RecyclerView for courses. Static inflate and bind overloads
 * build it from R.layout.activity_free_tuition_courses; those without a component fetch
 * DataBindingUtil's default component and forward to those that take one.
 * ActivityFreeTuitionCoursesBindingImpl finds the four views and passes them to the protected
 * constructor, which keeps them in public final fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

/**
 * Abstract; its final view fields are set once by the constructor that a subclass calls.
 */
public abstract class ActivityFreeTuitionCoursesBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  public final LinearLayoutCompat refreshLayoutParent;

  public final RecyclerView rvCourses;

  public final WidgetTopBar widgetTopBar;

  /**
   * Views arrive in field order, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityFreeTuitionCoursesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout,
      LinearLayoutCompat refreshLayoutParent, RecyclerView rvCourses, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshLayoutParent = refreshLayoutParent;
    this.rvCourses = rvCourses;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Forwards to the four-argument inflate with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates activity_free_tuition_courses, attaches it to root only when
   * attachToRoot is true, and returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeTuitionCoursesBinding>inflateInternal(inflater, R.layout.activity_free_tuition_courses, root, attachToRoot, component);
  }

  /**
   * Root is null and attachToRoot false, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeTuitionCoursesBinding>inflateInternal(inflater, R.layout.activity_free_tuition_courses, null, false, component);
  }

  public static ActivityFreeTuitionCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_free_tuition_courses.
   */
  @Deprecated
  public static ActivityFreeTuitionCoursesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFreeTuitionCoursesBinding)bind(component, view, R.layout.activity_free_tuition_courses);
  }
}
