/*
 * Binds the study_dialog_target_select_coupon layout, exposing an RTextView btnOk and a
 * RecyclerView rvCoupons. Instances come from inflate, which creates the view tree, or from bind,
 * which wraps a view already inflated from this layout. StudyDialogTargetSelectCouponBindingImpl
 * looks up the two views and hands them to the constructor. Overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent().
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

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyDialogTargetSelectCouponBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnOk;

  @NonNull
  public final RecyclerView rvCoupons;

  /**
   * btnOk comes before rvCoupons, so the subclass passes its bindings slot 2 first and slot 1
   * second.
   */
  protected StudyDialogTargetSelectCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnOk, RecyclerView rvCoupons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rvCoupons = rvCoupons;
  }

  @NonNull
  public static StudyDialogTargetSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives layout parameters; attachToRoot controls whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogTargetSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogTargetSelectCouponBinding>inflateInternal(inflater, R.layout.study_dialog_target_select_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogTargetSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogTargetSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving attachment to the caller.
    return ViewDataBinding.<StudyDialogTargetSelectCouponBinding>inflateInternal(inflater, R.layout.study_dialog_target_select_coupon, null, false, component);
  }

  public static StudyDialogTargetSelectCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogTargetSelectCouponBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind selects the binding class by layout id, so the cast holds only for
    // views from study_dialog_target_select_coupon.
    return (StudyDialogTargetSelectCouponBinding)bind(component, view, R.layout.study_dialog_target_select_coupon);
  }
}
