/*
 * Exposes the views of the my_dialog_coupon_common layout as final fields: a cancel image, a
 * Button, two ConstraintLayout guidelines and three text views. The static inflate overloads
 * create the view tree, and the bind overloads attach to an existing one. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by
 * R.layout.my_dialog_coupon_common. The component-less variants supply DataBindingUtil's default
 * component, so the two-argument and four-argument forms behave the same when no custom component
 * is registered.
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

public abstract class MyDialogCouponCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnGet;

  /**
   * A Guideline draws nothing and only anchors other views, so code can move constrained views
   * through it, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A second Guideline in the same layout; it follows the same rules as guideline.
   */
  @NonNull
  public final Guideline middle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Keeps the view references in the order the layout's binding supplies them; the superclass owns
   * the root and the component.
   */
  protected MyDialogCouponCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, Button btnGet, Guideline guideline, Guideline middle, TextView tvSubTitle,
      TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnGet = btnGet;
    this.guideline = guideline;
    this.middle = middle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static MyDialogCouponCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so this method always produces the coupon-common tree.
    return ViewDataBinding.<MyDialogCouponCommonBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_common, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogCouponCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the top view detached and without resolved layout
    // params.
    return ViewDataBinding.<MyDialogCouponCommonBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_common, null, false, component);
  }

  public static MyDialogCouponCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil pick the matching binding for the view; the cast holds
    // only when the view's layout is my_dialog_coupon_common.
    return (MyDialogCouponCommonBinding)bind(component, view, R.layout.my_dialog_coupon_common);
  }
}
