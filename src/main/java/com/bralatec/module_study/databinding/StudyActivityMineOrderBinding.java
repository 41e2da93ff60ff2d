/*
 * Gives typed, non-null references to the views of the study_activity_mine_order layout: a
 * title-bar FrameLayout, a divider View, a TabLayout, a ChildViewPager and a WidgetTopBar, so
 * callers reach them without looking views up by id. Every static factory ends in one of two data
 * binding library calls tied to that layout id: inflateInternal builds a new view tree, and bind
 * wraps a view tree that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityMineOrderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fraTitleBar;

  @NonNull
  public final View lineView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ChildViewPager viewPager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * A subclass calls this once it has found the views. The fields are final, so each reference is
   * set here once and stays fixed for the life of the binding.
   */
  protected StudyActivityMineOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fraTitleBar, View lineView, TabLayout tabLayout, ChildViewPager viewPager,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.lineView = lineView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityMineOrderBinding>inflateInternal(inflater, R.layout.study_activity_mine_order, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned tree has no parent, so the caller must
    // add getRoot() to a container itself.
    return ViewDataBinding.<StudyActivityMineOrderBinding>inflateInternal(inflater, R.layout.study_activity_mine_order, null, false, component);
  }

  public static StudyActivityMineOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityMineOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is not of this type.
    return (StudyActivityMineOrderBinding)bind(component, view, R.layout.study_activity_mine_order);
  }
}
