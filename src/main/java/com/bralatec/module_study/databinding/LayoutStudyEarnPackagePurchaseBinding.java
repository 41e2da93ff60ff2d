/*
 * Gives typed, final access to each view of the layout_study_earn_package_purchase layout, with
 * static entry points that create a binding or attach one. The inflate overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the overloads that take
 * one. Those overloads hand this layout's id to ViewDataBinding.inflateInternal, and bind does the
 * same for a view that already exists. A subclass resolves the views and passes them to the
 * protected constructor, which stores them once, so the fields do not change after construction.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class LayoutStudyEarnPackagePurchaseBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnActionBuyPackage;

  @NonNull
  public final CheckBox cbActionCheckTerms;

  @NonNull
  public final ImageView ivChallengePackageActionClose;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final RConstraintLayout layoutPackageHeader;

  @NonNull
  public final RecyclerView rvChallengePackageEquity;

  @NonNull
  public final TextView tbActionCheckTermsHint;

  @NonNull
  public final TextView tvChallengePackageCoinBottom;

  /**
   * Declared as an RImageView, not a TextView, so image calls rather than text calls apply to it.
   */
  @NonNull
  public final RImageView tvChallengePackageImage;

  @NonNull
  public final TextView tvChallengePackageName;

  @NonNull
  public final TextView tvChallengePackageOriginalPrice;

  @NonNull
  public final TextView tvChallengePackageOriginalPriceBottom;

  @NonNull
  public final TextView tvChallengePackagePrice;

  @NonNull
  public final TextView tvChallengePackagePriceBottom;

  @NonNull
  public final TextView tvChallengePackagePricePrefixBottom;

  @NonNull
  public final TextView tvChallengePackageStatics;

  @NonNull
  public final TextView tvChallengePackageTitleCn;

  @NonNull
  public final TextView tvChallengePackageTitleEn;

  @NonNull
  public final RTextView tvChallengeRuleExclude;

  @NonNull
  public final TextView tvChallengeTips;

  @NonNull
  public final TextView tvEarnChallengeTerms;

  @NonNull
  public final TextView tvUserServiceTerms;

  /**
   * Parameters come in the same alphabetical order as the fields, so a subclass must pass each
   * view in exactly this position. Many are plain TextViews, so two swapped arguments would still
   * compile but would put content into the wrong view.
   */
  protected LayoutStudyEarnPackagePurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnActionBuyPackage, CheckBox cbActionCheckTerms,
      ImageView ivChallengePackageActionClose, LinearLayout layoutContentContainer,
      RConstraintLayout layoutPackageHeader, RecyclerView rvChallengePackageEquity,
      TextView tbActionCheckTermsHint, TextView tvChallengePackageCoinBottom,
      RImageView tvChallengePackageImage, TextView tvChallengePackageName,
      TextView tvChallengePackageOriginalPrice, TextView tvChallengePackageOriginalPriceBottom,
      TextView tvChallengePackagePrice, TextView tvChallengePackagePriceBottom,
      TextView tvChallengePackagePricePrefixBottom, TextView tvChallengePackageStatics,
      TextView tvChallengePackageTitleCn, TextView tvChallengePackageTitleEn,
      RTextView tvChallengeRuleExclude, TextView tvChallengeTips, TextView tvEarnChallengeTerms,
      TextView tvUserServiceTerms) {
    // _localFieldCount tells the base class how many observable local fields to track; the
    // subclass in this module passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionBuyPackage = btnActionBuyPackage;
    this.cbActionCheckTerms = cbActionCheckTerms;
    this.ivChallengePackageActionClose = ivChallengePackageActionClose;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutPackageHeader = layoutPackageHeader;
    this.rvChallengePackageEquity = rvChallengePackageEquity;
    this.tbActionCheckTermsHint = tbActionCheckTermsHint;
    this.tvChallengePackageCoinBottom = tvChallengePackageCoinBottom;
    this.tvChallengePackageImage = tvChallengePackageImage;
    this.tvChallengePackageName = tvChallengePackageName;
    this.tvChallengePackageOriginalPrice = tvChallengePackageOriginalPrice;
    this.tvChallengePackageOriginalPriceBottom = tvChallengePackageOriginalPriceBottom;
    this.tvChallengePackagePrice = tvChallengePackagePrice;
    this.tvChallengePackagePriceBottom = tvChallengePackagePriceBottom;
    this.tvChallengePackagePricePrefixBottom = tvChallengePackagePricePrefixBottom;
    this.tvChallengePackageStatics = tvChallengePackageStatics;
    this.tvChallengePackageTitleCn = tvChallengePackageTitleCn;
    this.tvChallengePackageTitleEn = tvChallengePackageTitleEn;
    this.tvChallengeRuleExclude = tvChallengeRuleExclude;
    this.tvChallengeTips = tvChallengeTips;
    this.tvEarnChallengeTerms = tvEarnChallengeTerms;
    this.tvUserServiceTerms = tvUserServiceTerms;
  }

  @NonNull
  public static LayoutStudyEarnPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app set one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyEarnPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the caller adds the view itself.
    return ViewDataBinding.<LayoutStudyEarnPackagePurchaseBinding>inflateInternal(inflater, R.layout.layout_study_earn_package_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStudyEarnPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload below rather than the three-argument form, so no
    // parent view is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyEarnPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view has no parent and no parent-derived
    // layout params until the caller adds it somewhere.
    return ViewDataBinding.<LayoutStudyEarnPackagePurchaseBinding>inflateInternal(inflater, R.layout.layout_study_earn_package_purchase, null, false, component);
  }

  public static LayoutStudyEarnPackagePurchaseBinding bind(@NonNull View view) {
    // Attaches a binding to a view inflated from this layout elsewhere, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStudyEarnPackagePurchaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind receives this layout's id and returns a plain ViewDataBinding, so the result
    // is cast to this type.
    return (LayoutStudyEarnPackagePurchaseBinding)bind(component, view, R.layout.layout_study_earn_package_purchase);
  }
}
