/*
 * Exposes the views of the my_dialog_coupon_notice layout: a buy Button, a cancel image, two
 * ConstraintLayout guidelines, a tip text and a value text. Code obtains the binding from the
 * static inflate or bind methods and then sets text and click listeners on the final fields. Each
 * factory passes R.layout.my_dialog_coupon_notice to ViewDataBinding. The overloads without a
 * component use DataBindingUtil's default one.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class MyDialogCouponNoticeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView btnCancel;

  /**
   * Guideline views draw nothing; they hold a position that other views in the ConstraintLayout
   * are constrained to.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A second Guideline; moving it at runtime shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValue;

  /**
   * The order of parameters matches the order of the fields; each view is stored as given.
   */
  protected MyDialogCouponNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBuy, ImageView btnCancel, Guideline guideline,
      Guideline guideline2, TextView tvTip, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnCancel = btnCancel;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tvTip = tvTip;
    this.tvValue = tvValue;
  }

  @NonNull
  public static MyDialogCouponNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new tree joins root only if attachToRoot is true; otherwise root only shapes layout
    // params.
    return ViewDataBinding.<MyDialogCouponNoticeBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_notice, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogCouponNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root layout_ attributes are not resolved and the tree stays
    // unattached.
    return ViewDataBinding.<MyDialogCouponNoticeBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_notice, null, false, component);
  }

  public static MyDialogCouponNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a my_dialog_coupon_notice tree; the cast depends on
    // DataBindingUtil building this binding for that layout id.
    return (MyDialogCouponNoticeBinding)bind(component, view, R.layout.my_dialog_coupon_notice);
  }
}
