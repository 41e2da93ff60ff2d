/*
 * Binds the study_fragment_courses_list layout to two fields: a LinearLayout and a
 * LimitHeightRecyclerView from lib_common. The static inflate methods create the view tree from
 * the layout, and the bind methods attach to a tree that already exists. Both paths end in
 * ViewDataBinding with R.layout.study_fragment_courses_list, using DataBindingUtil's default
 * component when none is passed.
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

import com.bralatec.lib_common.widget.LimitHeightRecyclerView;
import com.bralatec.module_study.R;

public abstract class StudyFragmentCoursesListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as LimitHeightRecyclerView rather than plain RecyclerView, so its own methods can be
   * called without a cast.
   */
  @NonNull
  public final LimitHeightRecyclerView recyclerView;

  protected StudyFragmentCoursesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llRoot, LimitHeightRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static StudyFragmentCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCoursesListBinding>inflateInternal(inflater, R.layout.study_fragment_courses_list, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentCoursesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: the layout root is returned unattached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCoursesListBinding>inflateInternal(inflater, R.layout.study_fragment_courses_list, null, false, component);
  }

  public static StudyFragmentCoursesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentCoursesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view belongs to study_fragment_courses_list.
    return (StudyFragmentCoursesListBinding)bind(component, view, R.layout.study_fragment_courses_list);
  }
}
