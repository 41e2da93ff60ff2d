/*
 * Holds the views of the study_activity_studying layout (a plain View, a RadiusCardView, a
 * TabLayout, a ChildViewPager and a WidgetTopBar) and the static calls that return a binding for
 * it. New trees come from the inflate overloads, and existing ones are wrapped by the bind
 * overloads. The short public forms fetch the default DataBindingComponent and pass it to the
 * deprecated component-taking forms, so every path uses the same layout id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityStudyingBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ChildViewPager viewPager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Stores the five views once in final fields; _localFieldCount is passed to ViewDataBinding to
   * size its observed-field table.
   */
  protected StudyActivityStudyingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineView, RadiusCardView radiusCardViewHome, TabLayout tabLayout,
      ChildViewPager viewPager, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.radiusCardViewHome = radiusCardViewHome;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityStudyingBinding>inflateInternal(inflater, R.layout.study_activity_studying, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityStudyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it to a container.
    return ViewDataBinding.<StudyActivityStudyingBinding>inflateInternal(inflater, R.layout.study_activity_studying, null, false, component);
  }

  public static StudyActivityStudyingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityStudyingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the study_activity_studying layout id and casts the
    // result to this type.
    return (StudyActivityStudyingBinding)bind(component, view, R.layout.study_activity_studying);
  }
}
