/*
 * Declares the typed view fields of the my_layout_context_vip_order_detailed layout: a close
 * button, a coupon frame and four text views. Static helpers obtain the binding either by
 * inflating that layout or by binding a view already inflated from it. Each overload that takes no
 * component passes DataBindingUtil's default component to the overload that does the work. A
 * subclass assigns the fields once, through the protected constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.bralatec.module_login.R;

public abstract class MyLayoutContextVipOrderDetailedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RFrameLayout flCoupon;

  @NonNull
  public final TextView tvCardPrice;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvVipCardName;

  /**
   * The parameter order here sets the order in which a subclass must pass its cast views. Each
   * field is final once assigned.
   */
  protected MyLayoutContextVipOrderDetailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, RFrameLayout flCoupon, TextView tvCardPrice,
      TextView tvCouponName, TextView tvTotalPrice, TextView tvVipCardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.flCoupon = flCoupon;
    this.tvCardPrice = tvCardPrice;
    this.tvCouponName = tvCouponName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVipCardName = tvVipCardName;
  }

  @NonNull
  public static MyLayoutContextVipOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may return null when no default has been set, which the nullable
    // component parameter allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLayoutContextVipOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; either way the binding
    // returned belongs to the inflated layout.
    return ViewDataBinding.<MyLayoutContextVipOrderDetailedBinding>inflateInternal(inflater, R.layout.my_layout_context_vip_order_detailed, root, attachToRoot, component);
  }

  @NonNull
  public static MyLayoutContextVipOrderDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLayoutContextVipOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a parent and stays
    // detached.
    return ViewDataBinding.<MyLayoutContextVipOrderDetailedBinding>inflateInternal(inflater, R.layout.my_layout_context_vip_order_detailed, null, false, component);
  }

  public static MyLayoutContextVipOrderDetailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyLayoutContextVipOrderDetailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast relies on that layout id mapping to
    // this binding type.
    return (MyLayoutContextVipOrderDetailedBinding)bind(component, view, R.layout.my_layout_context_vip_order_detailed);
  }
}
