/*
 * Exposes the views of the study_fragment_course_search_result layout as fields: a
 * SmartRefreshLayout, two recycler views and a LinearLayout. Construction happens through the
 * static inflate and bind factories. Each factory ends in a ViewDataBinding call with
 * R.layout.study_fragment_course_search_result, and the short overloads add DataBindingUtil's
 * default component. StudyFragmentCourseSearchResultBindingImpl in the same package extends this
 * class and passes the found views to its constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

public abstract class StudyFragmentCourseSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final LinearLayout searchContextView;

  /**
   * Takes the views in the order refreshLayout, rvHot, rvResult, searchContextView. The Impl
   * constructor passes bindings slots 2, 1, 3 and 0 in that order, and rvHot and rvResult share
   * the RecyclerView type, so a swap between them would not be caught by the compiler.
   */
  protected StudyFragmentCourseSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvHot,
      RecyclerView rvResult, LinearLayout searchContextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvHot = rvHot;
    this.rvResult = rvResult;
    this.searchContextView = searchContextView;
  }

  @NonNull
  public static StudyFragmentCourseSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, only adding DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCourseSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCourseSearchResultBinding>inflateInternal(inflater, R.layout.study_fragment_course_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentCourseSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCourseSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the caller still has to add the returned root view to
    // a container.
    return ViewDataBinding.<StudyFragmentCourseSearchResultBinding>inflateInternal(inflater, R.layout.study_fragment_course_search_result, null, false, component);
  }

  public static StudyFragmentCourseSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentCourseSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view from study_fragment_course_search_result; the result is cast to this
    // abstract type, which assumes that layout.
    return (StudyFragmentCourseSearchResultBinding)bind(component, view, R.layout.study_fragment_course_search_result);
  }
}
