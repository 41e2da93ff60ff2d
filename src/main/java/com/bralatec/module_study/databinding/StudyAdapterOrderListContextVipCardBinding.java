/*
 * Gives the static entry points for the context VIP card item layout. The inflate overloads build
 * a new view tree from the layout, while bind wraps a view that already exists. The overloads
 * without a component pass DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one. The returned object is the concrete binding chosen for this layout id.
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
 * Binding for R.layout.study_adapter_order_list_context_vip_card.
 */
public abstract class StudyAdapterOrderListContextVipCardBinding extends ViewDataBinding {
  /**
   * The local field count is passed up to the parent binding; the concrete binding passes 0.
   */
  protected StudyAdapterOrderListContextVipCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StudyAdapterOrderListContextVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterOrderListContextVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<StudyAdapterOrderListContextVipCardBinding>inflateInternal(inflater, R.layout.study_adapter_order_list_context_vip_card, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterOrderListContextVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component stands in for the one that callers of the deprecated overload pass.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterOrderListContextVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the item is built detached, so the caller must add
    // binding's root view itself.
    return ViewDataBinding.<StudyAdapterOrderListContextVipCardBinding>inflateInternal(inflater, R.layout.study_adapter_order_list_context_vip_card, null, false, component);
  }

  public static StudyAdapterOrderListContextVipCardBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyAdapterOrderListContextVipCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, because the lookup is keyed by the layout id.
    return (StudyAdapterOrderListContextVipCardBinding)bind(component, view, R.layout.study_adapter_order_list_context_vip_card);
  }
}
