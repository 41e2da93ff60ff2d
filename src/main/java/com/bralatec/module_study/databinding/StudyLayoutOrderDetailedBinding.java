/*
 * Holds typed references to the twenty-two views of study_layout_order_detailed: two ImageViews,
 * five RFrameLayout containers, three LinearLayouts, eleven TextViews and one plain View. Callers
 * get an instance from inflate or bind, which hand the layout resource id to the data binding
 * library, and then work with the views directly. No binding variables are declared, so nothing is
 * filled in from data automatically.
 */
package com.bralatec.module_study.databinding;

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

import com.ruffian.library.widget.RFrameLayout;
import com.bralatec.module_study.R;

public abstract class StudyLayoutOrderDetailedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RFrameLayout flCoupon;

  @NonNull
  public final RFrameLayout flIntegration;

  @NonNull
  public final RFrameLayout flPackagePreferential;

  @NonNull
  public final RFrameLayout flSurplusIntegral;

  @NonNull
  public final RFrameLayout flTotalPrice;

  @NonNull
  public final ImageView ivIntegrationSelect;

  @NonNull
  public final LinearLayout llCouponValue;

  @NonNull
  public final LinearLayout llIntegration;

  @NonNull
  public final LinearLayout llMaxCouponValue;

  @NonNull
  public final TextView noCoupon;

  @NonNull
  public final TextView tvAvailableIntegration;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvIntegration;

  @NonNull
  public final TextView tvIntegrationBalance;

  @NonNull
  public final TextView tvMaxCouponValue;

  @NonNull
  public final TextView tvPackagePreferential;

  @NonNull
  public final TextView tvPackagePreferentialTitle;

  @NonNull
  public final TextView tvSurplusIntegral;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * The twenty-two view parameters come in alphabetical order of the field names. The subclass
   * must pass its slots in this same order, and a swap between two views of the same type compiles
   * but sends the fields to the wrong views.
   */
  protected StudyLayoutOrderDetailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, RFrameLayout flCoupon, RFrameLayout flIntegration,
      RFrameLayout flPackagePreferential, RFrameLayout flSurplusIntegral,
      RFrameLayout flTotalPrice, ImageView ivIntegrationSelect, LinearLayout llCouponValue,
      LinearLayout llIntegration, LinearLayout llMaxCouponValue, TextView noCoupon,
      TextView tvAvailableIntegration, TextView tvCouponValue, TextView tvCoursePrice,
      TextView tvIntegration, TextView tvIntegrationBalance, TextView tvMaxCouponValue,
      TextView tvPackagePreferential, TextView tvPackagePreferentialTitle,
      TextView tvSurplusIntegral, TextView tvTotalPrice, View viewLine) {
    // ViewDataBinding keeps the root and the component, and sizes its observer tracking from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.flCoupon = flCoupon;
    this.flIntegration = flIntegration;
    this.flPackagePreferential = flPackagePreferential;
    this.flSurplusIntegral = flSurplusIntegral;
    this.flTotalPrice = flTotalPrice;
    this.ivIntegrationSelect = ivIntegrationSelect;
    this.llCouponValue = llCouponValue;
    this.llIntegration = llIntegration;
    this.llMaxCouponValue = llMaxCouponValue;
    this.noCoupon = noCoupon;
    this.tvAvailableIntegration = tvAvailableIntegration;
    this.tvCouponValue = tvCouponValue;
    this.tvCoursePrice = tvCoursePrice;
    this.tvIntegration = tvIntegration;
    this.tvIntegrationBalance = tvIntegrationBalance;
    this.tvMaxCouponValue = tvMaxCouponValue;
    this.tvPackagePreferential = tvPackagePreferential;
    this.tvPackagePreferentialTitle = tvPackagePreferentialTitle;
    this.tvSurplusIntegral = tvSurplusIntegral;
    this.tvTotalPrice = tvTotalPrice;
    this.viewLine = viewLine;
  }

  @NonNull
  public static StudyLayoutOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to inflateInternal with the default component, which is whatever
    // DataBindingUtil was given as its default and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutOrderDetailedBinding>inflateInternal(inflater, R.layout.study_layout_order_detailed, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutOrderDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached and without
    // container layout parameters.
    return ViewDataBinding.<StudyLayoutOrderDetailedBinding>inflateInternal(inflater, R.layout.study_layout_order_detailed, null, false, component);
  }

  public static StudyLayoutOrderDetailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutOrderDetailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding from this layout id; the cast relies on the view having been
    // inflated from study_layout_order_detailed.
    return (StudyLayoutOrderDetailedBinding)bind(component, view, R.layout.study_layout_order_detailed);
  }
}
