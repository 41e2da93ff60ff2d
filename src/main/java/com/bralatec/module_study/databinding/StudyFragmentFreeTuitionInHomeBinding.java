/*
 * Wraps the study_fragment_free_tuition_in_home layout, exposing a FrameLayout, the top
 * LinearLayout, a RadiusCardView, a FixedRecyclerView and a SmartRefreshLayout. The static inflate
 * methods build the view tree from R.layout.study_fragment_free_tuition_in_home, and the bind
 * methods wrap a tree that already exists. In both cases, overloads without a component take
 * DataBindingUtil's default and delegate to the overload that calls ViewDataBinding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;

public abstract class StudyFragmentFreeTuitionInHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RadiusCardView radiusCardView;

  @NonNull
  public final FixedRecyclerView rvCourses;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Every field is final, so all five views must be found before construction; the constructor
   * stores them as given, in the order the fields are declared.
   */
  protected StudyFragmentFreeTuitionInHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, LinearLayout llTop,
      RadiusCardView radiusCardView, FixedRecyclerView rvCourses,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.llTop = llTop;
    this.radiusCardView = radiusCardView;
    this.rvCourses = rvCourses;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentFreeTuitionInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentFreeTuitionInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentFreeTuitionInHomeBinding>inflateInternal(inflater, R.layout.study_fragment_free_tuition_in_home, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentFreeTuitionInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add the returned binding's root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentFreeTuitionInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentFreeTuitionInHomeBinding>inflateInternal(inflater, R.layout.study_fragment_free_tuition_in_home, null, false, component);
  }

  public static StudyFragmentFreeTuitionInHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentFreeTuitionInHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view inflated from study_fragment_free_tuition_in_home; the cast
    // assumes that layout.
    return (StudyFragmentFreeTuitionInHomeBinding)bind(component, view, R.layout.study_fragment_free_tuition_in_home);
  }
}
