/*
 * Abstract binding for the my_activity_context_vip layout: it keeps one final reference per
 * identified view plus a nested binding for an included order-detail layout, and offers static
 * inflate and bind entry points. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.my_activity_context_vip, and every bind overload ends in the superclass bind with
 * the same id, so DataBindingUtil maps the layout id to the concrete subclass that fills these
 * fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * fields are assigned once in the constructor and never reassigned.
 */
package com.bralatec.module_login.databinding;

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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityContextVipBinding extends ViewDataBinding {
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
  public final ImageView ivDetailedArrow;

  /**
   * Unlike the other fields this is a child binding, not a View: it wraps the included
   * order-detail layout and is filled from binding slot 1 by MyActivityContextVipBindingImpl.
   */
  @NonNull
  public final MyLayoutContextVipOrderDetailedBinding layoutOrderDetailed;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llChatMate;

  @NonNull
  public final RLinearLayout llContent;

  @NonNull
  public final LinearLayout llDrama;

  @NonNull
  public final LinearLayout llFilm;

  @NonNull
  public final LinearLayout llGroupChat;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final View shade;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCoinNumber;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The views arrive already located by the concrete subclass and are stored in parameter order;
   * _localFieldCount is the number of observed fields the subclass tracks and goes to
   * ViewDataBinding unchanged.
   */
  protected MyActivityContextVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, RLinearLayout bntDetailed, RTextView btnPay, ImageView cbAgree,
      ConstraintLayout clBottom, FissionLayout fissionLayout, ImageView ivDetailedArrow,
      MyLayoutContextVipOrderDetailedBinding layoutOrderDetailed, LinearLayout llAgreement,
      LinearLayout llCash, LinearLayout llChat, LinearLayout llChatMate, RLinearLayout llContent,
      LinearLayout llDrama, LinearLayout llFilm, LinearLayout llGroupChat, LinearLayout llNews,
      NestedScrollView nestedScrollview, RecyclerView rvCards, View shade, TextView tvAgreement,
      TextView tvCoinNumber, TextView tvPreferential, TextView tvPrice, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.bntDetailed = bntDetailed;
    this.btnPay = btnPay;
    this.cbAgree = cbAgree;
    this.clBottom = clBottom;
    this.fissionLayout = fissionLayout;
    this.ivDetailedArrow = ivDetailedArrow;
    this.layoutOrderDetailed = layoutOrderDetailed;
    this.llAgreement = llAgreement;
    this.llCash = llCash;
    this.llChat = llChat;
    this.llChatMate = llChatMate;
    this.llContent = llContent;
    this.llDrama = llDrama;
    this.llFilm = llFilm;
    this.llGroupChat = llGroupChat;
    this.llNews = llNews;
    this.nestedScrollview = nestedScrollview;
    this.rvCards = rvCards;
    this.shade = shade;
    this.tvAgreement = tvAgreement;
    this.tvCoinNumber = tvCoinNumber;
    this.tvPreferential = tvPreferential;
    this.tvPrice = tvPrice;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Uses the default component and routes through the two-argument overload, so the tree is
   * inflated with no parent and is not attached anywhere.
   */
  @NonNull
  public static MyActivityContextVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot false a non-null root only supplies layout
   * parameters, with true the inflated tree is added to root.
   */
  @NonNull
  public static MyActivityContextVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation lands here; the component is handed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static MyActivityContextVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityContextVipBinding>inflateInternal(inflater, R.layout.my_activity_context_vip, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static MyActivityContextVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityContextVipBinding>inflateInternal(inflater, R.layout.my_activity_context_vip, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating one; view is expected to be the root of
   * my_activity_context_vip.
   */
  public static MyActivityContextVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the superclass bind is asked for R.layout.my_activity_context_vip,
   * whose binding is this type.
   */
  @Deprecated
  public static MyActivityContextVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyActivityContextVipBinding)bind(component, view, R.layout.my_activity_context_vip);
  }
}
