/*
 * Wraps the my_dialog_coupon_confirm layout: a cancel image, two RTextView buttons from the
 * com.ruffian widget library and a value text. Inflation and binding go through the static
 * factories, which pass the layout id and a binding component to ViewDataBinding. After creation
 * the four fields point at views inside the returned tree. They stay fixed for the life of the
 * binding.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class MyDialogCouponConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  /**
   * RTextView comes from com.ruffian.library.widget and extends TextView, so the usual text calls
   * apply to it.
   */
  @NonNull
  public final RTextView btnContinue;

  @NonNull
  public final RTextView btnReturn;

  @NonNull
  public final TextView tvValue;

  /**
   * Stores the four views as given; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected MyDialogCouponConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, RTextView btnContinue, RTextView btnReturn, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.btnReturn = btnReturn;
    this.tvValue = tvValue;
  }

  @NonNull
  public static MyDialogCouponConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_dialog_coupon_confirm; root gives layout params and receives the tree
    // only when attachToRoot is true.
    return ViewDataBinding.<MyDialogCouponConfirmBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogCouponConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view's layout_ attributes are discarded, so the container that
    // later holds the view decides its size.
    return ViewDataBinding.<MyDialogCouponConfirmBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_confirm, null, false, component);
  }

  public static MyDialogCouponConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from my_dialog_coupon_confirm; the cast
    // relies on that layout id.
    return (MyDialogCouponConfirmBinding)bind(component, view, R.layout.my_dialog_coupon_confirm);
  }
}
