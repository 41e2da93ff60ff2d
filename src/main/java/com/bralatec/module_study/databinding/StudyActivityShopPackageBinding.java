/*
 * Holds typed references to the views of the study_activity_shop_package layout and offers the
 * static ways to get them. The inflate overloads build the view tree from that layout resource,
 * while the bind overloads wrap a tree that already exists. Both routes end in ViewDataBinding
 * helpers and return an instance whose view fields the constructor fills once. The short public
 * forms look up the default DataBindingComponent and pass it to the deprecated forms that take an
 * explicit component, so every inflate and bind call uses the same layout id.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FlipView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayoutExt;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

/**
 * Abstract: StudyActivityShopPackageBindingImpl in this package supplies the views, and callers
 * get instances through inflate or bind rather than new.
 */
public abstract class StudyActivityShopPackageBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnBuy;

  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final RConstraintLayout clInfo;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final PendantAvatarWrapperLayoutExt ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RLinearLayout llFlip;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final TextView tvChallengeAgreement;

  @NonNull
  public final RTextView tvChallengeRuleExclude;

  @NonNull
  public final TextView tvCoinNumber;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageOriginalPrice;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTab;

  @NonNull
  public final TextView tvServeAgreement;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Takes each view already found by the subclass and keeps it in a final field, so the references
   * never change after construction. _localFieldCount goes to ViewDataBinding to size its table of
   * observed fields, and the Impl passes zero.
   */
  protected StudyActivityShopPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnBuy, ImageView cbAgree, ConstraintLayout clBottom, LinearLayout clContent,
      RConstraintLayout clInfo, FlipView flipView, PendantAvatarWrapperLayoutExt ivAvatar,
      ImageView ivImage, RLinearLayout llFlip, RecyclerView rvInterests, TextView tvChallengeAgreement,
      RTextView tvChallengeRuleExclude, TextView tvCoinNumber, TextView tvNumber,
      TextView tvOriginalPrice, TextView tvPackageName, TextView tvPackageOriginalPrice,
      TextView tvPackagePrice, TextView tvPrice, TextView tvPriceTab, TextView tvServeAgreement,
      TextView tvShopName, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.cbAgree = cbAgree;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clInfo = clInfo;
    this.flipView = flipView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.llFlip = llFlip;
    this.rvInterests = rvInterests;
    this.tvChallengeAgreement = tvChallengeAgreement;
    this.tvChallengeRuleExclude = tvChallengeRuleExclude;
    this.tvCoinNumber = tvCoinNumber;
    this.tvNumber = tvNumber;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPackageName = tvPackageName;
    this.tvPackageOriginalPrice = tvPackageOriginalPrice;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPrice = tvPrice;
    this.tvPriceTab = tvPriceTab;
    this.tvServeAgreement = tvServeAgreement;
    this.tvShopName = tvShopName;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. With false,
   * root only supplies layout parameters for the top view.
   */
  @NonNull
  public static StudyActivityShopPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityShopPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.study_activity_shop_package through DataBindingUtil and
    // returns the binding tied to the new tree.
    return ViewDataBinding.<StudyActivityShopPackageBinding>inflateInternal(inflater, R.layout.study_activity_shop_package, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the top view gets no layout parameters from a container and the
   * caller must add it.
   */
  @NonNull
  public static StudyActivityShopPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityShopPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityShopPackageBinding>inflateInternal(inflater, R.layout.study_activity_shop_package, null, false, component);
  }

  /**
   * The view must be the root of an inflated study_activity_shop_package layout; it is wrapped in
   * a binding using the default component.
   */
  public static StudyActivityShopPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityShopPackageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the same layout id that the inflate paths use, so both routes produce this type.
    return (StudyActivityShopPackageBinding)bind(component, view, R.layout.study_activity_shop_package);
  }
}
