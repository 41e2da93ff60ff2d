/*
 * Exposes the five views of layout_payment_picker that have ids as final fields, and provides
 * inflate and bind factories tied to R.layout.layout_payment_picker. The non-deprecated inflate
 * and bind calls add DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or wrap an existing view of this
 * layout. The subclass sets the fields once through the protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.CommonConfirmLayout;

public abstract class LayoutPaymentPickerBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout btnRecharge;

  @NonNull
  public final CheckBox cbPaymentAlipay;

  @NonNull
  public final CheckBox cbPaymentWechat;

  @NonNull
  public final LinearLayout layoutPaymentAlipay;

  @NonNull
  public final LinearLayout layoutPaymentWechat;

  /**
   * The argument order matches the field order. The two CheckBox and the two LinearLayout
   * parameters share types, so swapping either pair compiles but binds the wrong view.
   */
  protected LayoutPaymentPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CommonConfirmLayout btnRecharge, @NonNull CheckBox cbPaymentAlipay,
      @NonNull CheckBox cbPaymentWechat, @NonNull LinearLayout layoutPaymentAlipay,
      @NonNull LinearLayout layoutPaymentWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.cbPaymentAlipay = cbPaymentAlipay;
    this.cbPaymentWechat = cbPaymentWechat;
    this.layoutPaymentAlipay = layoutPaymentAlipay;
    this.layoutPaymentWechat = layoutPaymentWechat;
  }

  @NonNull
  public static LayoutPaymentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_payment_picker and returns the binding created for
    // that tree.
    return ViewDataBinding.<LayoutPaymentPickerBinding>inflateInternal(inflater, R.layout.layout_payment_picker, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaymentPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned tree is detached.
    return ViewDataBinding.<LayoutPaymentPickerBinding>inflateInternal(inflater, R.layout.layout_payment_picker, null, false, component);
  }

  public static LayoutPaymentPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the views already in the tree; nothing is inflated, and the view must come from this
    // layout for the cast to hold.
    return (LayoutPaymentPickerBinding)bind(component, view, R.layout.layout_payment_picker);
  }
}
