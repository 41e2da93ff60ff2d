/*
 * Abstract binding for the member equity screen. It exposes seventeen views of
 * R.layout.study_activity_member_equity as non-null final fields, covering a VIP card list, a flip
 * view, an agreement row with its check image, and a pay button built from a layout with title and
 * subtitle text. Static factories inflate the layout through inflateInternal, or bind a view
 * inflated earlier. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.enjoytoday.shadow.ShadowLayout;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.lib_common.widget.FlipView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityMemberEquityBinding extends ViewDataBinding {
  @NonNull
  public final View anchor;

  @NonNull
  public final RLinearLayout btnPay;

  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final FissionLayout fissionLayout;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final ImageView ivEquity;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RLinearLayout llFlipView;

  @NonNull
  public final RecyclerView rvVipCard;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBtnPaySubTitle;

  @NonNull
  public final TextView tvBtnPayTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final RTextView tvVipCardHint;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Constructor parameters are sorted by field name, anchor through widgetTopBar, and a subclass
   * must pass its resolved views in exactly this order. Several views share a type — for example
   * five TextViews — so a swapped argument compiles but binds the wrong view.
   */
  protected StudyActivityMemberEquityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchor, RLinearLayout btnPay, ImageView cbAgree,
      FissionLayout fissionLayout, FlipView flipView, ImageView ivEquity, LinearLayout llAgreement,
      LinearLayout llContent, RLinearLayout llFlipView, RecyclerView rvVipCard, ShadowLayout shadow,
      TextView tvAgreement, TextView tvBtnPaySubTitle, TextView tvBtnPayTitle, TextView tvNotice,
      RTextView tvVipCardHint, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.btnPay = btnPay;
    this.cbAgree = cbAgree;
    this.fissionLayout = fissionLayout;
    this.flipView = flipView;
    this.ivEquity = ivEquity;
    this.llAgreement = llAgreement;
    this.llContent = llContent;
    this.llFlipView = llFlipView;
    this.rvVipCard = rvVipCard;
    this.shadow = shadow;
    this.tvAgreement = tvAgreement;
    this.tvBtnPaySubTitle = tvBtnPaySubTitle;
    this.tvBtnPayTitle = tvBtnPayTitle;
    this.tvNotice = tvNotice;
    this.tvVipCardHint = tvVipCardHint;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityMemberEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityMemberEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only provides layout parameters; with true the new layout
    // is added to it.
    return ViewDataBinding.<StudyActivityMemberEquityBinding>inflateInternal(inflater, R.layout.study_activity_member_equity, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityMemberEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityMemberEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<StudyActivityMemberEquityBinding>inflateInternal(inflater, R.layout.study_activity_member_equity, null, false, component);
  }

  @NonNull
  public static StudyActivityMemberEquityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityMemberEquityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view and casts it; view must be the root of the member equity
    // layout.
    return (StudyActivityMemberEquityBinding)bind(component, view, R.layout.study_activity_member_equity);
  }
}
