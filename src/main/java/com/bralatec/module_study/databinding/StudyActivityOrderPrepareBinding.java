/*
 * Gives typed, final access to the views of the study_activity_order_prepare layout and to the
 * child binding of the layout it includes, so callers never look views up by id. Callers get an
 * instance from a static inflate overload, which builds a new view tree from that layout, or from
 * bind, which attaches to a tree already inflated from it. Every overload ends in the
 * ViewDataBinding helper inflateInternal or bind with the same layout id. The library, not this
 * class, supplies the concrete instance. The constructor only stores references and sets no text,
 * listeners or visibility.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.enjoytoday.shadow.ShadowLayout;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.lib_common.widget.RefundTipsLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

/**
 * Abstract so that a layout-specific subclass can supply the binding logic. Only the view
 * references and the factory methods live here.
 */
public abstract class StudyActivityOrderPrepareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bntDetailed;

  @NonNull
  public final RTextView btnPay;

  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final ChallengeGoldCountDownLayout challengeGoldCountDownLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RadiusCardView clContent;

  @NonNull
  public final FissionLayout fissionLayout;

  @NonNull
  public final ImageView ivDetailedArrow;

  /**
   * This is the child binding for the included study_layout_order_detailed layout, not a view. Its
   * views are reached through it, and the subclass forwards invalidation, rebinding and the
   * lifecycle owner to it.
   */
  @NonNull
  public final StudyLayoutOrderDetailedBinding layoutOrderDetailed;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final RefundTipsLayout refundTipsLayout;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final View shade;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCoinNumber;

  @NonNull
  public final TextView tvComma;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * _localFieldCount tells the base class how many observed fields it tracks; the subclass passes
   * 1, for the included binding. Six parameters share the TextView type, so swapping two of them
   * here or in the subclass's casts would still compile but would wire the wrong view.
   */
  protected StudyActivityOrderPrepareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bntDetailed, RTextView btnPay, ImageView cbAgree,
      ChallengeGoldCountDownLayout challengeGoldCountDownLayout, ConstraintLayout clBottom,
      RadiusCardView clContent, FissionLayout fissionLayout, ImageView ivDetailedArrow,
      StudyLayoutOrderDetailedBinding layoutOrderDetailed, LinearLayout llAgreement,
      LinearLayout llCash, RefundTipsLayout refundTipsLayout, RecyclerView rvCourse, View shade,
      ShadowLayout shadow, TextView tvAgreement, TextView tvCoinNumber, TextView tvComma,
      TextView tvOriginalPrice, TextView tvPreferential, TextView tvPrice,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntDetailed = bntDetailed;
    this.btnPay = btnPay;
    this.cbAgree = cbAgree;
    this.challengeGoldCountDownLayout = challengeGoldCountDownLayout;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.fissionLayout = fissionLayout;
    this.ivDetailedArrow = ivDetailedArrow;
    this.layoutOrderDetailed = layoutOrderDetailed;
    this.llAgreement = llAgreement;
    this.llCash = llCash;
    this.refundTipsLayout = refundTipsLayout;
    this.rvCourse = rvCourse;
    this.shade = shade;
    this.shadow = shadow;
    this.tvAgreement = tvAgreement;
    this.tvCoinNumber = tvCoinNumber;
    this.tvComma = tvComma;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPreferential = tvPreferential;
    this.tvPrice = tvPrice;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Uses the default DataBindingComponent and, through the overload taking a component, inflates
   * with no parent and attachToRoot false, so the root gets no layout params from a container.
   */
  @NonNull
  public static StudyActivityOrderPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets layout params resolve against that parent; attachToRoot true also adds
   * the new tree to it.
   */
  @NonNull
  public static StudyActivityOrderPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component goes straight to inflateInternal and may be null. The other deprecated inflate
   * overload does the same with a null root.
   */
  @NonNull
  @Deprecated
  public static StudyActivityOrderPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityOrderPrepareBinding>inflateInternal(inflater, R.layout.study_activity_order_prepare, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudyActivityOrderPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityOrderPrepareBinding>inflateInternal(inflater, R.layout.study_activity_order_prepare, null, false, component);
  }

  /**
   * view should be the root of a tree inflated from study_activity_order_prepare, because the
   * lookup below is keyed on that layout id.
   */
  public static StudyActivityOrderPrepareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityOrderPrepareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (StudyActivityOrderPrepareBinding)bind(component, view, R.layout.study_activity_order_prepare);
  }
}
