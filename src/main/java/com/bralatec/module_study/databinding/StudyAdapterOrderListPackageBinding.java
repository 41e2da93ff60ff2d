/*
 * Gives the static entry points for the package item layout in the order list. The inflate
 * overloads build a new tree, either attached to a parent or detached, and bind wraps an existing
 * view. The overloads without a component supply DataBindingUtil's default component. Each then
 * delegates to a deprecated overload that hands the layout id to the parent binding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_adapter_order_list_package.
 */
public abstract class StudyAdapterOrderListPackageBinding extends ViewDataBinding {
  /**
   * The count is passed up unchanged to the parent binding.
   */
  protected StudyAdapterOrderListPackageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StudyAdapterOrderListPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterOrderListPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; otherwise root only shapes layout
    // params.
    return ViewDataBinding.<StudyAdapterOrderListPackageBinding>inflateInternal(inflater, R.layout.study_adapter_order_list_package, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterOrderListPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component form of the detached inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterOrderListPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<StudyAdapterOrderListPackageBinding>inflateInternal(inflater, R.layout.study_adapter_order_list_package, null, false, component);
  }

  public static StudyAdapterOrderListPackageBinding bind(@NonNull View view) {
    // Uses the default component to wrap an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyAdapterOrderListPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must belong to this layout.
    return (StudyAdapterOrderListPackageBinding)bind(component, view, R.layout.study_adapter_order_list_package);
  }
}
