/*
 * Gives typed access to the two RTextViews and the REditText in the my_dialog_redeem_coupon
 * layout, and either inflates that layout or binds to an existing view from it. The inflate
 * overloads reach ViewDataBinding.inflateInternal, and the bind overloads reach
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * MyDialogRedeemCouponBindingImpl supplies the concrete views through the protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class MyDialogRedeemCouponBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnCancel;

  @NonNull
  public final RTextView btnOk;

  /**
   * etCode is an REditText from the com.ruffian widget library. Its text can be read with the
   * usual EditText getText().
   */
  @NonNull
  public final REditText etCode;

  /**
   * MyDialogRedeemCouponBindingImpl passes bindings[2], [3] and [1] in this order. btnCancel and
   * btnOk are both RTextView, so an order mismatch would not be caught at compile time.
   */
  protected MyDialogRedeemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnCancel, RTextView btnOk, REditText etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etCode = etCode;
  }

  /**
   * root supplies layout parameters. With attachToRoot true, the tree is also added to root.
   */
  @NonNull
  public static MyDialogRedeemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogRedeemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDialogRedeemCouponBinding>inflateInternal(inflater, R.layout.my_dialog_redeem_coupon, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached.
   */
  @NonNull
  public static MyDialogRedeemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogRedeemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDialogRedeemCouponBinding>inflateInternal(inflater, R.layout.my_dialog_redeem_coupon, null, false, component);
  }

  /**
   * Expects a view inflated from my_dialog_redeem_coupon, because the result is cast to this type.
   */
  public static MyDialogRedeemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogRedeemCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyDialogRedeemCouponBinding)bind(component, view, R.layout.my_dialog_redeem_coupon);
  }
}
