/*
 * Holds typed references to the thirteen views of the study_layout_order_context_vip_card layout:
 * a ConstraintLayout, an ImageView, an RImageView and ten TextViews. Callers get an instance from
 * inflate or bind, which hand that layout resource id to the data binding library, and then read
 * or set the views directly. No binding variables are declared, so nothing is filled in from data
 * automatically. All view fields are final and @NonNull, set once by the constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

public abstract class StudyLayoutOrderContextVipCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEquity;

  @NonNull
  public final ImageView ivEquity;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvEquityPrice;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final TextView tvMemberCarName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPayCoin;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvRealPriceTitle;

  /**
   * Parameters follow the alphabetical order of the field names rather than the layout order. A
   * subclass must pass its views in exactly this order, because swapping two TextView arguments
   * still compiles but leaves the fields pointing at the wrong views.
   */
  protected StudyLayoutOrderContextVipCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEquity, ImageView ivEquity, RImageView ivImage,
      TextView tvEquity, TextView tvEquityPrice, TextView tvEquityTitle, TextView tvMemberCarName,
      TextView tvNumber, TextView tvPayCoin, TextView tvPayPrice, TextView tvPrice,
      TextView tvPriceTitle, TextView tvRealPriceTitle) {
    // The base class keeps the root view and the component; the field count it receives sets how
    // many observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.clEquity = clEquity;
    this.ivEquity = ivEquity;
    this.ivImage = ivImage;
    this.tvEquity = tvEquity;
    this.tvEquityPrice = tvEquityPrice;
    this.tvEquityTitle = tvEquityTitle;
    this.tvMemberCarName = tvMemberCarName;
    this.tvNumber = tvNumber;
    this.tvPayCoin = tvPayCoin;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvRealPriceTitle = tvRealPriceTitle;
  }

  @NonNull
  public static StudyLayoutOrderContextVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderContextVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate path reaches either this call or the one below it, each passing the same
    // layout resource id.
    return ViewDataBinding.<StudyLayoutOrderContextVipCardBinding>inflateInternal(inflater, R.layout.study_layout_order_context_vip_card, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutOrderContextVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderContextVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutOrderContextVipCardBinding>inflateInternal(inflater, R.layout.study_layout_order_context_vip_card, null, false, component);
  }

  public static StudyLayoutOrderContextVipCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutOrderContextVipCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns a binding for a view already inflated from this layout; the cast relies on that.
    return (StudyLayoutOrderContextVipCardBinding)bind(component, view, R.layout.study_layout_order_context_vip_card);
  }
}
