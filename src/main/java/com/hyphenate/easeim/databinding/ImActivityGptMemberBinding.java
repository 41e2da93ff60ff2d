/*
 * Gives callers typed, non-null handles to the views of the im_activity_gpt_member layout,
 * including a nested binding for an included order-detail layout, so they can reach each view
 * without looking it up by id. The static inflate and bind methods are the entry points. Each
 * overload without a component argument fills in the default component from DataBindingUtil and
 * forwards to its component-taking twin. That twin passes this layout's resource id to the
 * ViewDataBinding base, which returns the matching binding instance. The protected constructor
 * only stores the references it receives, so the subclass decides which inflated view fills each
 * field.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.CountDownTextView;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.lib_common.widget.FlipView;
import com.bralatec.lib_common.widget.WidgetTopBar;

/**
 * Abstract with only final fields, so every instance comes through the static factories and a
 * subclass constructor that supplies all the views at once.
 */
public abstract class ImActivityGptMemberBinding extends ViewDataBinding {
  @NonNull
  public final View anchor;

  @NonNull
  public final RLinearLayout bntDetailed;

  @NonNull
  public final RTextView btnPay;

  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FissionLayout fissionLayout;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final ImageView ivDetailedArrow;

  @NonNull
  public final ImageView ivEquity1;

  @NonNull
  public final ImageView ivEquity2;

  @NonNull
  public final ImageView ivEquity3;

  /**
   * This is the binding of an included layout, not a single view, so the views inside that include
   * are reached through this object's own fields.
   */
  @NonNull
  public final ImLayoutGptOrderDetailedBinding layoutOrderDetailed;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final RLinearLayout llContent;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final RLinearLayout llFlipView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final View shade;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCoinNumber;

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
  public final TextView tvPackageTitle;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Stores each argument unchanged, and _localFieldCount tells the base how many observable slots
   * to track. Many neighbouring parameters share a type, such as the three ImageView and the seven
   * TextView runs. The order must match the subclass call, because a swapped pair still compiles.
   */
  protected ImActivityGptMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, RLinearLayout bntDetailed, RTextView btnPay, ImageView cbAgree,
      ConstraintLayout clBottom, FissionLayout fissionLayout, FlipView flipView,
      ImageView ivDetailedArrow, ImageView ivEquity1, ImageView ivEquity2, ImageView ivEquity3,
      ImLayoutGptOrderDetailedBinding layoutOrderDetailed, LinearLayout llAgreement,
      LinearLayout llCash, RLinearLayout llContent, LinearLayout llCoupon,
      RLinearLayout llFlipView, NestedScrollView nestedScrollview, RecyclerView rvPackage,
      View shade, TextView tvAgreement, TextView tvCoinNumber, CountDownTextView tvCouponTime,
      TextView tvEquity1, TextView tvEquity2, TextView tvEquity3, TextView tvEquityTitle,
      TextView tvPackageTitle, TextView tvPreferential, TextView tvPrice,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.bntDetailed = bntDetailed;
    this.btnPay = btnPay;
    this.cbAgree = cbAgree;
    this.clBottom = clBottom;
    this.fissionLayout = fissionLayout;
    this.flipView = flipView;
    this.ivDetailedArrow = ivDetailedArrow;
    this.ivEquity1 = ivEquity1;
    this.ivEquity2 = ivEquity2;
    this.ivEquity3 = ivEquity3;
    this.layoutOrderDetailed = layoutOrderDetailed;
    this.llAgreement = llAgreement;
    this.llCash = llCash;
    this.llContent = llContent;
    this.llCoupon = llCoupon;
    this.llFlipView = llFlipView;
    this.nestedScrollview = nestedScrollview;
    this.rvPackage = rvPackage;
    this.shade = shade;
    this.tvAgreement = tvAgreement;
    this.tvCoinNumber = tvCoinNumber;
    this.tvCouponTime = tvCouponTime;
    this.tvEquity1 = tvEquity1;
    this.tvEquity2 = tvEquity2;
    this.tvEquity3 = tvEquity3;
    this.tvEquityTitle = tvEquityTitle;
    this.tvPackageTitle = tvPackageTitle;
    this.tvPreferential = tvPreferential;
    this.tvPrice = tvPrice;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout params and the caller attaches the view later.
   */
  public static ImActivityGptMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. Every inflate path with a parent ends
   * here.
   */
  @Deprecated
  @NonNull
  public static ImActivityGptMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImActivityGptMemberBinding>inflateInternal(inflater, R.layout.im_activity_gpt_member, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static ImActivityGptMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, matching the parent-less overload above.
   */
  @Deprecated
  @NonNull
  public static ImActivityGptMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImActivityGptMemberBinding>inflateInternal(inflater, R.layout.im_activity_gpt_member, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of building a new tree.
   */
  public static ImActivityGptMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the base which binding to create for the view. The cast relies on that
   * binding being of this type.
   */
  @Deprecated
  public static ImActivityGptMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImActivityGptMemberBinding)bind(component, view, R.layout.im_activity_gpt_member);
  }
}
