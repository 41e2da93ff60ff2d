/*
 * References the two image views of the my_dialog_coupon_normal_v2 layout, a cancel button and the
 * dialog image. The static inflate methods create that layout, and the bind methods wrap a view
 * already inflated from it. Each delegates to ViewDataBinding with the layout id and a binding
 * component; the overloads without a component use the default from DataBindingUtil.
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

public abstract class MyDialogCouponNormalV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView ivImage;

  /**
   * Stores both image views; _localFieldCount and the component go to ViewDataBinding.
   */
  protected MyDialogCouponNormalV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCancel, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.ivImage = ivImage;
  }

  @NonNull
  public static MyDialogCouponNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant; the component is null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_dialog_coupon_normal_v2 and attaches it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<MyDialogCouponNormalV2Binding>inflateInternal(inflater, R.layout.my_dialog_coupon_normal_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogCouponNormalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top view's layout_ attributes are ignored until it is placed in a
    // container.
    return ViewDataBinding.<MyDialogCouponNormalV2Binding>inflateInternal(inflater, R.layout.my_dialog_coupon_normal_v2, null, false, component);
  }

  public static MyDialogCouponNormalV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponNormalV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from my_dialog_coupon_normal_v2, because the layout id
    // chooses which binding is created.
    return (MyDialogCouponNormalV2Binding)bind(component, view, R.layout.my_dialog_coupon_normal_v2);
  }
}
