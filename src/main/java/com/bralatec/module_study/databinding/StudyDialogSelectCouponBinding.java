/*
 * Binds the study_dialog_select_coupon layout and exposes its one RecyclerView, rvCoupons, as a
 * final field. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and each bind overload ends in ViewDataBinding.bind. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;

/**
 * Abstract: the object callers receive is the one returned by inflateInternal or bind, cast to
 * this type.
 */
public abstract class StudyDialogSelectCouponBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCoupons;

  protected StudyDialogSelectCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCoupons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCoupons = rvCoupons;
  }

  @NonNull
  public static StudyDialogSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root, while a non-null root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogSelectCouponBinding>inflateInternal(inflater, R.layout.study_dialog_select_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and never attaches, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<StudyDialogSelectCouponBinding>inflateInternal(inflater, R.layout.study_dialog_select_coupon, null, false, component);
  }

  public static StudyDialogSelectCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogSelectCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a study_dialog_select_coupon layout, because
    // ViewDataBinding.bind picks the binding class from that layout id.
    return (StudyDialogSelectCouponBinding)bind(component, view, R.layout.study_dialog_select_coupon);
  }
}
