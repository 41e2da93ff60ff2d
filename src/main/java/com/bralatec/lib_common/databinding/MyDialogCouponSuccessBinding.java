/*
 * Gives typed access to seven views of the my_dialog_coupon_success layout, and either inflates
 * that layout or attaches to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.my_dialog_coupon_success. Every bind overload ends
 * in ViewDataBinding.bind. Overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and are set once, through the
 * protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class MyDialogCouponSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RTextView btnUse;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Views arrive in the same order as the fields are declared. Swapping two arguments of the same
   * type, such as tvName and tvTitle, still compiles but points each field at the wrong view.
   */
  protected MyDialogCouponSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, RTextView btnUse, LinearLayout llCoupon, TextView tvName,
      TextView tvSubTitle, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUse = btnUse;
    this.llCoupon = llCoupon;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters to the inflated tree. With true,
   * the tree is also added to root as a child.
   */
  @NonNull
  public static MyDialogCouponSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogCouponSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDialogCouponSuccessBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_success, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false, so the tree is not attached and parent-dependent
   * layout parameters in the layout's root are not resolved.
   */
  @NonNull
  public static MyDialogCouponSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogCouponSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDialogCouponSuccessBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_success, null, false, component);
  }

  /**
   * The view must come from my_dialog_coupon_success, because the binding that
   * ViewDataBinding.bind returns is cast to this type.
   */
  public static MyDialogCouponSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyDialogCouponSuccessBinding)bind(component, view, R.layout.my_dialog_coupon_success);
  }
}
