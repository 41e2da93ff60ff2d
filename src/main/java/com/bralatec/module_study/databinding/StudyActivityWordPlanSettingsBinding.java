/*
 * Binds the study_activity_word_plan_settings layout and exposes its FrameLayout and WidgetTopBar
 * as final fields. Callers either inflate the layout or bind an existing view from it. The
 * no-component overloads look up DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityWordPlanSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Hands the component, root and local field count to the base class before storing the two
   * views, which stay fixed for the binding's lifetime.
   */
  protected StudyActivityWordPlanSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityWordPlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false leaves it detached, with root only
    // used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordPlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<StudyActivityWordPlanSettingsBinding>inflateInternal(inflater, R.layout.study_activity_word_plan_settings, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWordPlanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordPlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent and no attaching: the caller places the returned root view.
    return ViewDataBinding.<StudyActivityWordPlanSettingsBinding>inflateInternal(inflater, R.layout.study_activity_word_plan_settings, null, false, component);
  }

  public static StudyActivityWordPlanSettingsBinding bind(@NonNull View view) {
    // Forwards with DataBindingUtil.getDefaultComponent(), which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWordPlanSettingsBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Works only on a view from study_activity_word_plan_settings; the result for that layout id
    // is cast to this type.
    return (StudyActivityWordPlanSettingsBinding)bind(component, view, R.layout.study_activity_word_plan_settings);
  }
}
