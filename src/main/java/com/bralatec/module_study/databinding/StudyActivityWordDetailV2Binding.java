/*
 * Gives typed access to the study_activity_word_detail_v2 layout's FrameLayout fragmentContainer
 * and its WidgetTopBar. The binding is built either by inflating the layout or by binding a view
 * already inflated from it. The convenience overloads fill in DataBindingUtil's default component
 * and forward to the deprecated overloads that take it explicitly.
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

public abstract class StudyActivityWordDetailV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Protected, so instances come from a subclass that has already located both views; the base
   * constructor runs first with the root and local field count.
   */
  protected StudyActivityWordDetailV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityWordDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set on DataBindingUtil; it is passed
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<StudyActivityWordDetailV2Binding>inflateInternal(inflater, R.layout.study_activity_word_detail_v2, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWordDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null root and false attachToRoot mean the returned root view has no parent until the caller
    // adds it.
    return ViewDataBinding.<StudyActivityWordDetailV2Binding>inflateInternal(inflater, R.layout.study_activity_word_detail_v2, null, false, component);
  }

  public static StudyActivityWordDetailV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWordDetailV2Binding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Casts the binding the base class returns for this layout id to this type.
    return (StudyActivityWordDetailV2Binding)bind(component, view, R.layout.study_activity_word_detail_v2);
  }
}
