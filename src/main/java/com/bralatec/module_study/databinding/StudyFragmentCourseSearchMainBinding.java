/*
 * Gives typed access to the views of the study_fragment_course_search_main layout: a
 * delete-history image, two linear layouts and three recycler views. Instances come only from the
 * static inflate and bind methods. These pass R.layout.study_fragment_course_search_main to
 * ViewDataBinding's inflateInternal or bind. The shorter overloads supply DataBindingUtil's
 * default component and delegate to the longer ones. The class is abstract and only stores views;
 * a subclass constructs it once the views are found.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;

public abstract class StudyFragmentCourseSearchMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llSearchHot;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvRankList;

  protected StudyFragmentCourseSearchMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDeleteHistory, LinearLayout llSearchHistory,
      LinearLayout llSearchHot, RecyclerView rvHistory, RecyclerView rvHot,
      RecyclerView rvRankList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteHistory = ivDeleteHistory;
    this.llSearchHistory = llSearchHistory;
    this.llSearchHot = llSearchHot;
    this.rvHistory = rvHistory;
    this.rvHot = rvHot;
    this.rvRankList = rvRankList;
  }

  @NonNull
  public static StudyFragmentCourseSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds DataBindingUtil's default component; the
    // four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCourseSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCourseSearchMainBinding>inflateInternal(inflater, R.layout.study_fragment_course_search_main, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentCourseSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is left detached and its layout_* attributes are
    // not matched to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCourseSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCourseSearchMainBinding>inflateInternal(inflater, R.layout.study_fragment_course_search_main, null, false, component);
  }

  public static StudyFragmentCourseSearchMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentCourseSearchMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from study_fragment_course_search_main; that layout id is
    // what the lookup uses to pick the binding type.
    return (StudyFragmentCourseSearchMainBinding)bind(component, view, R.layout.study_fragment_course_search_main);
  }
}
