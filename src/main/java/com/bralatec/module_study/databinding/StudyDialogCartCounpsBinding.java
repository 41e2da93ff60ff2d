/*
 * Declares the binding type for the cart coupon dialog layout, holding its buy button, close icon
 * and coupon RecyclerView as final fields that the constructor sets once. All the static inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id. Both bind overloads cast
 * the binding found for an existing view under the same id. The overloads without a component
 * argument pass the app-wide default component from DataBindingUtil.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.study_dialog_cart_counps.
 */
public abstract class StudyDialogCartCounpsBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCoupons;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected StudyDialogCartCounpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnBuy,
      ImageView ivClose,
      RecyclerView rvCoupons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.ivClose = ivClose;
    this.rvCoupons = rvCoupons;
  }

  @NonNull
  public static StudyDialogCartCounpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogCartCounpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogCartCounpsBinding>inflateInternal(inflater, R.layout.study_dialog_cart_counps, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogCartCounpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogCartCounpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached from
    // any container.
    return ViewDataBinding.<StudyDialogCartCounpsBinding>inflateInternal(inflater, R.layout.study_dialog_cart_counps, null, false, component);
  }

  public static StudyDialogCartCounpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogCartCounpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from study_dialog_cart_counps.
    return (StudyDialogCartCounpsBinding)bind(component, view, R.layout.study_dialog_cart_counps);
  }
}
