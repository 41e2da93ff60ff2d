/*
 * Lets screens reach every view of the order-detail layout by id and inflate or attach that
 * layout. Each child of the layout that has an id is exposed as a public final field. Each of the
 * six included sub-layouts is exposed as its own nested binding rather than as a View. A subclass
 * locates the views and passes them to the protected constructor, which stores each one exactly
 * once. The static inflate overloads go through ViewDataBinding.inflateInternal and bind goes
 * through the base bind, both with R.layout.study_activity_order_detail. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout;
import com.bralatec.lib_common.widget.RefundTipsLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityOrderDetailBinding extends ViewDataBinding {
  /**
   * Marked non-null because the subclass constructor fills every field from the mapped view array,
   * and each field is final, so it cannot be reassigned after construction.
   */
  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final ChallengeGoldCountDownLayout challengeGoldCountDownLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomNormal;

  @NonNull
  public final FrameLayout flRefundTips;

  @NonNull
  public final FrameLayout fraTitleBar;

  /**
   * A ConstraintLayout Group, so changing its visibility also changes the visibility of every view
   * it references. Code that hides one of those views directly can be undone by a later change to
   * the group.
   */
  @NonNull
  public final Group groupViewsBottom;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and is never drawn.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final RConstraintLayout layoutContentContainer;

  /**
   * Holds the binding of an included layout, not a View. That layout's own views are reached
   * through this object, and the subclass keeps its pending bindings, lifecycle owner and
   * invalidation in step with this binding.
   */
  @NonNull
  public final StudyLayoutOrderContextVipCardBinding layoutContextVipCard;

  @NonNull
  public final StudyLayoutOrderGptMemberCardBinding layoutGptMemberCard;

  @NonNull
  public final StudyLayoutOrderMemberCardBinding layoutMemberCard;

  @NonNull
  public final StudyLayoutOrderPackageInfoBinding layoutPackageInfo;

  @NonNull
  public final StudyPayIncludeTopCourseInfoV2Binding layoutStudyCourseInfo;

  @NonNull
  public final StudyPayIncludeMidCourseOrderInfoBinding layoutStudyCourseOrderInfo;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llService;

  /**
   * Nothing here sets an adapter or layout manager on this list, so it shows no items until the
   * screen code attaches them.
   */
  @NonNull
  public final RecyclerView moreCourseRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RConstraintLayout rclDiscount;

  @NonNull
  public final RConstraintLayout rclWallet;

  @NonNull
  public final RefundTipsLayout refundTipsLayout;

  /**
   * A second Group, so the same rule applies: setting its visibility overrides the visibility of
   * the views it lists.
   */
  @NonNull
  public final Group studyGroup2;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final RTextView tvCancelOrder;

  @NonNull
  public final RTextView tvDeleteOrder;

  @NonNull
  public final TextView tvDiscountChoose;

  @NonNull
  public final TextView tvDiscountTittle;

  @NonNull
  public final TextView tvGoodCourse;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayCountDownTimer;

  @NonNull
  public final TextView tvPayCoursesSum;

  @NonNull
  public final TextView tvPayGoldSum;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayNeedRechargeContent;

  @NonNull
  public final RTextView tvPayOrder;

  @NonNull
  public final TextView tvPayRealPrice;

  @NonNull
  public final TextView tvPaySumContent;

  @NonNull
  public final RTextView tvTip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvWalletBt;

  @NonNull
  public final TextView tvWalletSum;

  @NonNull
  public final TextView tvWalletTip;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The order of these parameters must match the casts in the subclass constructor exactly. A
   * swapped pair of views with the same type would still compile but would wire the wrong view to
   * a field. _localFieldCount sizes the base class's table of observed fields.
   */
  protected StudyActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbAgree, ChallengeGoldCountDownLayout challengeGoldCountDownLayout,
      ConstraintLayout clBottom, ConstraintLayout clBottomNormal, FrameLayout flRefundTips,
      FrameLayout fraTitleBar, Group groupViewsBottom, Guideline guideline, ImageView ivContact,
      RConstraintLayout layoutContentContainer,
      StudyLayoutOrderContextVipCardBinding layoutContextVipCard,
      StudyLayoutOrderGptMemberCardBinding layoutGptMemberCard,
      StudyLayoutOrderMemberCardBinding layoutMemberCard,
      StudyLayoutOrderPackageInfoBinding layoutPackageInfo,
      StudyPayIncludeTopCourseInfoV2Binding layoutStudyCourseInfo,
      StudyPayIncludeMidCourseOrderInfoBinding layoutStudyCourseOrderInfo, LinearLayout llAgreement,
      LinearLayout llService, RecyclerView moreCourseRecyclerView, NestedScrollView nestedScrollview,
      RConstraintLayout rclDiscount, RConstraintLayout rclWallet, RefundTipsLayout refundTipsLayout,
      Group studyGroup2, TextView tvAgreement, RTextView tvCancelOrder, RTextView tvDeleteOrder,
      TextView tvDiscountChoose, TextView tvDiscountTittle, TextView tvGoodCourse, TextView tvPay,
      TextView tvPayCountDownTimer, TextView tvPayCoursesSum, TextView tvPayGoldSum,
      TextView tvPayName, TextView tvPayNeedRechargeContent, RTextView tvPayOrder,
      TextView tvPayRealPrice, TextView tvPaySumContent, RTextView tvTip, TextView tvTips,
      TextView tvTipsContent, TextView tvWalletBt, TextView tvWalletSum, TextView tvWalletTip,
      WidgetTopBar widgetTopBar) {
    // The base constructor must run first. It records the root view and the number of observable
    // fields before any field below is read.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.challengeGoldCountDownLayout = challengeGoldCountDownLayout;
    this.clBottom = clBottom;
    this.clBottomNormal = clBottomNormal;
    this.flRefundTips = flRefundTips;
    this.fraTitleBar = fraTitleBar;
    this.groupViewsBottom = groupViewsBottom;
    this.guideline = guideline;
    this.ivContact = ivContact;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutContextVipCard = layoutContextVipCard;
    this.layoutGptMemberCard = layoutGptMemberCard;
    this.layoutMemberCard = layoutMemberCard;
    this.layoutPackageInfo = layoutPackageInfo;
    this.layoutStudyCourseInfo = layoutStudyCourseInfo;
    this.layoutStudyCourseOrderInfo = layoutStudyCourseOrderInfo;
    this.llAgreement = llAgreement;
    this.llService = llService;
    this.moreCourseRecyclerView = moreCourseRecyclerView;
    this.nestedScrollview = nestedScrollview;
    this.rclDiscount = rclDiscount;
    this.rclWallet = rclWallet;
    this.refundTipsLayout = refundTipsLayout;
    this.studyGroup2 = studyGroup2;
    this.tvAgreement = tvAgreement;
    this.tvCancelOrder = tvCancelOrder;
    this.tvDeleteOrder = tvDeleteOrder;
    this.tvDiscountChoose = tvDiscountChoose;
    this.tvDiscountTittle = tvDiscountTittle;
    this.tvGoodCourse = tvGoodCourse;
    this.tvPay = tvPay;
    this.tvPayCountDownTimer = tvPayCountDownTimer;
    this.tvPayCoursesSum = tvPayCoursesSum;
    this.tvPayGoldSum = tvPayGoldSum;
    this.tvPayName = tvPayName;
    this.tvPayNeedRechargeContent = tvPayNeedRechargeContent;
    this.tvPayOrder = tvPayOrder;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPaySumContent = tvPaySumContent;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
    this.tvTipsContent = tvTipsContent;
    this.tvWalletBt = tvWalletBt;
    this.tvWalletSum = tvWalletSum;
    this.tvWalletTip = tvWalletTip;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Inflates a fresh copy of the layout, optionally under a parent. It delegates to the
   * four-argument overload with the default binding component.
   */
  @NonNull
  public static StudyActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   *
   * @param inflater The LayoutInflater used to inflate the View
   * @param root The parent container to attach the new child View to
   * @param attachToRoot True to attach to root, otherwise false
   * @param component The instance of DataBindingComponent created by DataBindingUtil
   */
  @Deprecated
  @NonNull
  public static StudyActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot true
    // the new view is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<StudyActivityOrderDetailBinding>inflateInternal(inflater, R.layout.study_activity_order_detail, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without any parent view. This suits an Activity passing the result's root
   * to setContentView.
   */
  @NonNull
  public static StudyActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #inflate(LayoutInflater)}.
   *
   * @param inflater The LayoutInflater used to inflate the View
   * @param component The instance of DataBindingComponent created by DataBindingUtil
   */
  @Deprecated
  @NonNull
  public static StudyActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated root has no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<StudyActivityOrderDetailBinding>inflateInternal(inflater, R.layout.study_activity_order_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static StudyActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #bind(View)}.
   *
   * @param view The view to bind
   * @param component The instance of DataBindingComponent created by DataBindingUtil
   */
  @Deprecated
  public static StudyActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id and returns a general ViewDataBinding, so the result
    // is cast to this type.
    return (StudyActivityOrderDetailBinding)bind(component, view, R.layout.study_activity_order_detail);
  }
}
