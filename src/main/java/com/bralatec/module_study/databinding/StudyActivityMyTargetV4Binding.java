/*
 * Holds typed, non-null references to the views of the study_activity_my_target_v4 layout. These
 * include a WidgetTopBar, a NestedScrollView, a TabLayout and a ViewPager2, a RecyclerView and its
 * container, several TextViews and RTextViews, ImageViews, a ChallengeGoldCountDownLayout, a
 * FissionLayout, a ShadowLayout, a fragment FrameLayout and constraint layouts. The included
 * order-detail layout is exposed as its own binding. Static factories either inflate this layout
 * or wrap a view already inflated from it, using the default component unless the caller passes
 * one.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.enjoytoday.shadow.ShadowLayout;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityMyTargetV4Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bntDetailed;

  @NonNull
  public final RTextView btnUnlock;

  /**
   * Typed as ImageView, which has no checked state of its own, so any agree or disagree state has
   * to be kept outside this view.
   */
  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final ChallengeGoldCountDownLayout challengeGoldCountDownLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RConstraintLayout clContent;

  @NonNull
  public final FissionLayout fissionLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivDetailedArrow;

  /**
   * This is a child binding for an included layout rather than a view. Its own views are reached
   * through that binding's fields.
   */
  @NonNull
  public final StudyLayoutOrderDetailedBinding layoutOrderDetailed;

  @NonNull
  public final LinearLayout layoutTermsContainer;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final RLinearLayout llTarget;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rvVipCard;

  @NonNull
  public final View shade;

  @NonNull
  public final ShadowLayout shadow;

  /**
   * tabLayout and viewpager are independent fields, and nothing in this class connects them. Code
   * that uses the binding must link the tabs to the pages itself.
   */
  @NonNull
  public final TabLayout tabLayout;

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
  public final TextView tvTargetName;

  @NonNull
  public final RTextView tvTip;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final LinearLayout vipCardLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters follow the fields in alphabetical order and must be passed in that order. Eight
   * TextView, four LinearLayout and three ImageView parameters mean that swapping two arguments of
   * the same type still compiles but binds the wrong view.
   */
  protected StudyActivityMyTargetV4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bntDetailed, RTextView btnUnlock, ImageView cbAgree,
      ChallengeGoldCountDownLayout challengeGoldCountDownLayout, ConstraintLayout clBottom,
      RConstraintLayout clContent, FissionLayout fissionLayout, FrameLayout fragmentContainer,
      ImageView ivBadge, ImageView ivDetailedArrow,
      StudyLayoutOrderDetailedBinding layoutOrderDetailed,
      LinearLayout layoutTermsContainer, LinearLayout llCash, RLinearLayout llTarget,
      NestedScrollView nestedScrollview, RecyclerView rvVipCard, View shade, ShadowLayout shadow,
      TabLayout tabLayout, TextView tvAgreement, TextView tvCoinNumber, TextView tvComma,
      TextView tvOriginalPrice, TextView tvPreferential, TextView tvPrice, TextView tvTargetName,
      RTextView tvTip, TextView tvTitleName, ViewPager2 viewpager, LinearLayout vipCardLayout,
      WidgetTopBar widgetTopBar) {
    // The observed-field count goes to ViewDataBinding first. Each final field is then set once
    // and stays fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bntDetailed = bntDetailed;
    this.btnUnlock = btnUnlock;
    this.cbAgree = cbAgree;
    this.challengeGoldCountDownLayout = challengeGoldCountDownLayout;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.fissionLayout = fissionLayout;
    this.fragmentContainer = fragmentContainer;
    this.ivBadge = ivBadge;
    this.ivDetailedArrow = ivDetailedArrow;
    this.layoutOrderDetailed = layoutOrderDetailed;
    this.layoutTermsContainer = layoutTermsContainer;
    this.llCash = llCash;
    this.llTarget = llTarget;
    this.nestedScrollview = nestedScrollview;
    this.rvVipCard = rvVipCard;
    this.shade = shade;
    this.shadow = shadow;
    this.tabLayout = tabLayout;
    this.tvAgreement = tvAgreement;
    this.tvCoinNumber = tvCoinNumber;
    this.tvComma = tvComma;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPreferential = tvPreferential;
    this.tvPrice = tvPrice;
    this.tvTargetName = tvTargetName;
    this.tvTip = tvTip;
    this.tvTitleName = tvTitleName;
    this.viewpager = viewpager;
    this.vipCardLayout = vipCardLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityMyTargetV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both routes inflate
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityMyTargetV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityMyTargetV4Binding>inflateInternal(inflater, R.layout.study_activity_my_target_v4, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityMyTargetV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityMyTargetV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree comes back detached and the root element's
    // layout_ attributes have no parent to apply against.
    return ViewDataBinding.<StudyActivityMyTargetV4Binding>inflateInternal(inflater, R.layout.study_activity_my_target_v4, null, false, component);
  }

  public static StudyActivityMyTargetV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityMyTargetV4Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast throws ClassCastException if the
    // binding returned for it is of another type.
    return (StudyActivityMyTargetV4Binding)bind(component, view, R.layout.study_activity_my_target_v4);
  }
}
