/*
 * Binds the three image views of the my_dialog_coupon_newer layout: cancel, get-coupon and a main
 * image. The static methods either inflate that layout or wrap an existing tree from it, always
 * through ViewDataBinding. The forms without a component fill in DataBindingUtil's default
 * component. Callers then reach the views through the public final fields.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class MyDialogCouponNewerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnGetCoupon;

  @NonNull
  public final ImageView ivImage;

  /**
   * Assigns each image view once; the superclass handles the root view and the component.
   */
  protected MyDialogCouponNewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageView btnGetCoupon, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnGetCoupon = btnGetCoupon;
    this.ivImage = ivImage;
  }

  @NonNull
  public static MyDialogCouponNewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent(), which returns null when nothing was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponNewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only if attachToRoot is true; otherwise root is used just for
    // layout params.
    return ViewDataBinding.<MyDialogCouponNewerBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_newer, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogCouponNewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponNewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree whose root layout_ attributes are not
    // applied.
    return ViewDataBinding.<MyDialogCouponNewerBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_newer, null, false, component);
  }

  public static MyDialogCouponNewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponNewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from my_dialog_coupon_newer; any other layout does not yield this type,
    // and the cast then fails.
    return (MyDialogCouponNewerBinding)bind(component, view, R.layout.my_dialog_coupon_newer);
  }
}
