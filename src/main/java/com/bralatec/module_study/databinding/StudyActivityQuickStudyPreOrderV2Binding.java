/*
 * Gives typed, non-null access to the views of layout study_activity_quick_study_pre_order_v2, one
 * of which, layoutOrderDetailed, is itself a StudyLayoutOrderDetailedBinding for an included
 * layout rather than a View. The inflate methods create the whole tree, included layout and all,
 * through ViewDataBinding.inflateInternal, and the bind methods wrap a tree that already exists.
 * Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts. All fields are final and set once by the protected constructor from
 * references a concrete subclass has already resolved.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.enjoytoday.shadow.ShadowLayout;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityQuickStudyPreOrderV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bntDetailed;

  @NonNull
  public final RTextView btnPay;

  @NonNull
  public final RTextView btnSwitchPackage;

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

  @NonNull
  public final ImageView ivPackageImage;

  /**
   * A nested binding rather than a view: its own fields reach the included layout's views, and its
   * getRoot() returns that layout's root.
   */
  @NonNull
  public final StudyLayoutOrderDetailedBinding layoutOrderDetailed;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvVipCard;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View shade;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCoinNumber;

  @NonNull
  public final TextView tvComma;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final RTextView tvPackage;

  @NonNull
  public final TextView tvPackageMsg;

  @NonNull
  public final TextView tvPackageNumber;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTargetName;

  @NonNull
  public final RConstraintLayout vipCardLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Takes the resolved views in alphabetical field order, with the nested binding placed among
   * them by its name. The subclass passes 1 as _localFieldCount, reserving local field 0 for
   * layoutOrderDetailed so changes in it can be reported.
   */
  protected StudyActivityQuickStudyPreOrderV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bntDetailed, RTextView btnPay, RTextView btnSwitchPackage,
      ImageView cbAgree, ChallengeGoldCountDownLayout challengeGoldCountDownLayout,
      ConstraintLayout clBottom, RadiusCardView clContent, FissionLayout fissionLayout,
      ImageView ivDetailedArrow, ImageView ivPackageImage,
      StudyLayoutOrderDetailedBinding layoutOrderDetailed, LinearLayout llAgreement,
      LinearLayout llCash, NestedScrollView nestedScrollview, RecyclerView rvCourse,
      RecyclerView rvVipCard, View shade, ShadowLayout shadow, TextView tvAgreement,
      TextView tvCardTitle, TextView tvCoinNumber, TextView tvComma, TextView tvCourseTitle,
      TextView tvOriginalPrice, RTextView tvPackage, TextView tvPackageMsg,
      TextView tvPackageNumber, TextView tvPreferential, TextView tvPrice, TextView tvTargetName,
      RConstraintLayout vipCardLayout, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntDetailed = bntDetailed;
    this.btnPay = btnPay;
    this.btnSwitchPackage = btnSwitchPackage;
    this.cbAgree = cbAgree;
    this.challengeGoldCountDownLayout = challengeGoldCountDownLayout;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.fissionLayout = fissionLayout;
    this.ivDetailedArrow = ivDetailedArrow;
    this.ivPackageImage = ivPackageImage;
    // Stored as given; the subclass links it to its parent binding only after this constructor
    // returns.
    this.layoutOrderDetailed = layoutOrderDetailed;
    this.llAgreement = llAgreement;
    this.llCash = llCash;
    this.nestedScrollview = nestedScrollview;
    this.rvCourse = rvCourse;
    this.rvVipCard = rvVipCard;
    this.shade = shade;
    this.shadow = shadow;
    this.tvAgreement = tvAgreement;
    this.tvCardTitle = tvCardTitle;
    this.tvCoinNumber = tvCoinNumber;
    this.tvComma = tvComma;
    this.tvCourseTitle = tvCourseTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPackage = tvPackage;
    this.tvPackageMsg = tvPackageMsg;
    this.tvPackageNumber = tvPackageNumber;
    this.tvPreferential = tvPreferential;
    this.tvPrice = tvPrice;
    this.tvTargetName = tvTargetName;
    this.vipCardLayout = vipCardLayout;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * A non-null root lends its layout parameters to the inflated root view, and attachToRoot then
   * decides whether the view is also added to root.
   */
  @NonNull
  public static StudyActivityQuickStudyPreOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQuickStudyPreOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.study_activity_quick_study_pre_order_v2, its included
    // layout too, and returns the binding created for it with the given component.
    return ViewDataBinding.<StudyActivityQuickStudyPreOrderV2Binding>inflateInternal(inflater, R.layout.study_activity_quick_study_pre_order_v2, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view starts detached.
   */
  @NonNull
  public static StudyActivityQuickStudyPreOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQuickStudyPreOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the root view without parent layout parameters.
    return ViewDataBinding.<StudyActivityQuickStudyPreOrderV2Binding>inflateInternal(inflater, R.layout.study_activity_quick_study_pre_order_v2, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from this layout rather than inflating a new one.
   */
  public static StudyActivityQuickStudyPreOrderV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityQuickStudyPreOrderV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view came from study_activity_quick_study_pre_order_v2, the layout id
    // the base lookup is keyed by.
    return (StudyActivityQuickStudyPreOrderV2Binding)bind(component, view, R.layout.study_activity_quick_study_pre_order_v2);
  }
}
