/*
 * Exposes typed references to the pick-course screen's refresh layout and its list. Static
 * factories inflate R.layout.study_fragment_pick_course_list or bind an existing view. The short
 * overloads pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or the base bind method.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

public abstract class StudyFragmentPickCourseListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  protected StudyFragmentPickCourseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    // The local field count comes from the subclass. Here it is 0, since the implementation
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    // The implementation takes this field from slot 0, the layout's root view.
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static StudyFragmentPickCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentPickCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the pick-course layout and types the result as this binding class.
    return ViewDataBinding.<StudyFragmentPickCourseListBinding>inflateInternal(inflater, R.layout.study_fragment_pick_course_list, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentPickCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root view, which the caller must add to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentPickCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no layout parameters from a container are applied.
    return ViewDataBinding.<StudyFragmentPickCourseListBinding>inflateInternal(inflater, R.layout.study_fragment_pick_course_list, null, false, component);
  }

  public static StudyFragmentPickCourseListBinding bind(@NonNull View view) {
    // Expects a view inflated from study_fragment_pick_course_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static StudyFragmentPickCourseListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind method which layout the view came from.
    return (StudyFragmentPickCourseListBinding)bind(component, view, R.layout.study_fragment_pick_course_list);
  }
}
