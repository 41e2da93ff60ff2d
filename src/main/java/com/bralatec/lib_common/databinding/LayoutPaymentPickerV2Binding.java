/*
 * Holds typed references to ten views of layout_payment_picker_v2 and provides the inflate and
 * bind factories for that layout. The two non-deprecated inflate overloads and bind(View) fill in
 * DataBindingUtil.getDefaultComponent() and delegate to a deprecated overload. That overload calls
 * into ViewDataBinding with R.layout.layout_payment_picker_v2. The protected constructor sets the
 * fields once, and they are never reassigned, so each binding serves exactly one inflated tree.
 */
package com.bralatec.lib_common.databinding;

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

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout;

public abstract class LayoutPaymentPickerV2Binding extends ViewDataBinding {
  /**
   * All fields are final and non-null, so callers can use them without null checks once the
   * binding exists.
   */
  @NonNull
  public final RTextView btnRecharge;

  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final ChallengeGoldCountDownLayout challengeGoldCountDownLayout;

  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivWechatSelect;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRechargeCash;

  @NonNull
  public final TextView tvRechargeCoin;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * Several parameters share a type (three ImageView and four TextView), so the order here must
   * match what the subclass passes, or fields point at the wrong views.
   */
  protected LayoutPaymentPickerV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RTextView btnRecharge, @NonNull ImageView cbAgree,
      @NonNull ChallengeGoldCountDownLayout challengeGoldCountDownLayout,
      @NonNull ImageView ivAlipaySelect, @NonNull ImageView ivWechatSelect,
      @NonNull LinearLayout llAgreement, @NonNull TextView tvAgreement,
      @NonNull TextView tvRechargeCash, @NonNull TextView tvRechargeCoin,
      @NonNull TextView tvWalletBalance) {
    // The base class receives the component, the root and the number of observed local fields
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.cbAgree = cbAgree;
    this.challengeGoldCountDownLayout = challengeGoldCountDownLayout;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivWechatSelect = ivWechatSelect;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvRechargeCash = tvRechargeCash;
    this.tvRechargeCoin = tvRechargeCoin;
    this.tvWalletBalance = tvWalletBalance;
  }

  @NonNull
  public static LayoutPaymentPickerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the inflated root to root and only taking layout params
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentPickerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_payment_picker_v2 and returns the binding created
    // for that tree.
    return ViewDataBinding.<LayoutPaymentPickerV2Binding>inflateInternal(inflater, R.layout.layout_payment_picker_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaymentPickerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentPickerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: null parent and not attached.
    return ViewDataBinding.<LayoutPaymentPickerV2Binding>inflateInternal(inflater, R.layout.layout_payment_picker_v2, null, false, component);
  }

  public static LayoutPaymentPickerV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentPickerV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the root of a tree inflated from layout_payment_picker_v2 for this
    // cast to hold.
    return (LayoutPaymentPickerV2Binding)bind(component, view, R.layout.layout_payment_picker_v2);
  }
}
