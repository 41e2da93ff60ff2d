/*
 * Abstract data-binding class for the my_fragment_coupons layout, exposing its SmartRefreshLayout
 * and RecyclerView as fields. The inflate overloads all lead to ViewDataBinding.inflateInternal
 * with this layout ID, and bind wraps an existing view. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_login.R;

public abstract class MyFragmentCouponsBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCoupons;

  /**
   * _localFieldCount is the number of observable fields the runtime tracks for this binding, and
   * it is passed straight to the superclass.
   */
  protected MyFragmentCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvCoupons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvCoupons = rvCoupons;
  }

  @NonNull
  public static MyFragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so a default set through DataBindingUtil before
    // this call is the one used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyFragmentCouponsBinding>inflateInternal(inflater, R.layout.my_fragment_coupons, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root's layout_ attributes are not applied until the caller adds
    // it to a container.
    return ViewDataBinding.<MyFragmentCouponsBinding>inflateInternal(inflater, R.layout.my_fragment_coupons, null, false, component);
  }

  public static MyFragmentCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFragmentCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from my_fragment_coupons.
    return (MyFragmentCouponsBinding)bind(component, view, R.layout.my_fragment_coupons);
  }
}
