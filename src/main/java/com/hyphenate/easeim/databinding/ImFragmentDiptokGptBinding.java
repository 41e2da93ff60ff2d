/*
 * Exposes the fourteen views with ids in the im_fragment_diptok_gpt layout as final fields. They
 * mix platform views with the ScaleButton, FlipView, CountDownTextView and RLinearLayout widget
 * classes. The equity views come as numbered ImageView and TextView pairs, ivEquity1/tvEquity1
 * through ivEquity3/tvEquity3, so code that loops over them must map 1 to 3 onto separate fields.
 * Inflation and binding both resolve through the library with R.layout.im_fragment_diptok_gpt, and
 * the overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.CountDownTextView;
import com.bralatec.lib_common.widget.FlipView;
import com.bralatec.lib_common.widget.ScaleButton;

public abstract class ImFragmentDiptokGptBinding extends ViewDataBinding {
  @NonNull
  public final ScaleButton btnOpen;

  @NonNull
  public final FlipView gptFlipView;

  @NonNull
  public final ImageView ivEquity1;

  @NonNull
  public final ImageView ivEquity2;

  @NonNull
  public final ImageView ivEquity3;

  @NonNull
  public final RLinearLayout llCoupon;

  @NonNull
  public final RLinearLayout llFlipView;

  @NonNull
  public final CountDownTextView tvCouponTime;

  @NonNull
  public final TextView tvEquity1;

  @NonNull
  public final TextView tvEquity2;

  @NonNull
  public final TextView tvEquity3;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final TextView tvGptSubTitle;

  @NonNull
  public final TextView tvGptTitle;

  /**
   * Takes the fourteen views in alphabetical field order. Every field is final, so if a view is
   * swapped out of the tree at runtime, the field still points to the original instance.
   */
  protected ImFragmentDiptokGptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleButton btnOpen, FlipView gptFlipView, ImageView ivEquity1, ImageView ivEquity2,
      ImageView ivEquity3, RLinearLayout llCoupon, RLinearLayout llFlipView,
      CountDownTextView tvCouponTime, TextView tvEquity1, TextView tvEquity2, TextView tvEquity3,
      TextView tvEquityTitle, TextView tvGptSubTitle, TextView tvGptTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.gptFlipView = gptFlipView;
    this.ivEquity1 = ivEquity1;
    this.ivEquity2 = ivEquity2;
    this.ivEquity3 = ivEquity3;
    this.llCoupon = llCoupon;
    this.llFlipView = llFlipView;
    this.tvCouponTime = tvCouponTime;
    this.tvEquity1 = tvEquity1;
    this.tvEquity2 = tvEquity2;
    this.tvEquity3 = tvEquity3;
    this.tvEquityTitle = tvEquityTitle;
    this.tvGptSubTitle = tvGptSubTitle;
    this.tvGptTitle = tvGptTitle;
  }

  @NonNull
  public static ImFragmentDiptokGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFragmentDiptokGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot, so the returned tree is not attached
    // to anything.
    return ViewDataBinding.inflateInternal(inflater, R.layout.im_fragment_diptok_gpt, null, false, component);
  }

  @NonNull
  public static ImFragmentDiptokGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given with attachToRoot false, root only shapes the layout params of the returned
    // view. With true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFragmentDiptokGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImFragmentDiptokGptBinding>inflateInternal(inflater, R.layout.im_fragment_diptok_gpt, root, attachToRoot, component);
  }

  @NonNull
  public static ImFragmentDiptokGptBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component. The overload that takes a
    // component is marked @Deprecated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImFragmentDiptokGptBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImFragmentDiptokGptBinding)bind(component, view, R.layout.im_fragment_diptok_gpt);
  }
}
