/*
 * Declares the base binding type for the GPT member card order layout, with public handles for an
 * image and eight text views and the static entry points that create or attach a binding. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The bind overloads do
 * the same for a view that already exists. A subclass fills the fields through the protected
 * constructor, so callers reach the views only after inflate or bind has returned.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_layout_order_gpt_member_card.
 */
public abstract class StudyLayoutOrderGptMemberCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvEquityPrice;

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
  public final TextView tvRealPriceTitle;

  /**
   * Takes the views in the order the subclass reads them from its bindings array, slots 1 to 9;
   * swapping two TextView arguments would still compile but put each view in the other's field.
   */
  protected StudyLayoutOrderGptMemberCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      TextView tvEquity,
      TextView tvEquityPrice,
      TextView tvMemberCarName,
      TextView tvNumber,
      TextView tvPayCoin,
      TextView tvPayPrice,
      TextView tvPrice,
      TextView tvRealPriceTitle) {
    // _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvEquity = tvEquity;
    this.tvEquityPrice = tvEquityPrice;
    this.tvMemberCarName = tvMemberCarName;
    this.tvNumber = tvNumber;
    this.tvPayCoin = tvPayCoin;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
    this.tvRealPriceTitle = tvRealPriceTitle;
  }

  /**
   * root supplies layout params for the card; when attachToRoot is true the card is also added to
   * root.
   */
  @NonNull
  public static StudyLayoutOrderGptMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderGptMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutOrderGptMemberCardBinding>inflateInternal(inflater, R.layout.study_layout_order_gpt_member_card, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutOrderGptMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderGptMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the card is left unattached and gets no layout params from a
    // parent.
    return ViewDataBinding.<StudyLayoutOrderGptMemberCardBinding>inflateInternal(inflater, R.layout.study_layout_order_gpt_member_card, null, false, component);
  }

  public static StudyLayoutOrderGptMemberCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutOrderGptMemberCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from this layout.
    return (StudyLayoutOrderGptMemberCardBinding)bind(component, view, R.layout.study_layout_order_gpt_member_card);
  }
}
