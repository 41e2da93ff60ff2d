/*
 * Offers typed, non-null access to eight views of the dialog_package_recharge_and_pay layout,
 * seven TextViews and an RTextView, through final fields. The protected constructor takes the
 * views in a fixed order and stores each one in the field of the same name, so a subclass must
 * pass them in exactly that order. Instances come from the inflate overloads, which build the
 * layout, or from bind, which wraps a root already inflated. Overloads without a component
 * argument fall back to DataBindingUtil's default.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class DialogPackageRechargeAndPayBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tvActionRecharge;

  @NonNull
  public final TextView tvRechargeTerms;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvWalletBalanceTitle;

  @NonNull
  public final TextView tvWalletBalanceUnit;

  @NonNull
  public final TextView tvWalletRechargeCoinText;

  @NonNull
  public final TextView tvWalletRechargeText;

  /**
   * The seven TextView parameters share one type, so swapping two of them still compiles but
   * stores views under the wrong names.
   */
  protected DialogPackageRechargeAndPayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView tvActionRecharge, TextView tvRechargeTerms,
      TextView tvRechargeTitle, TextView tvWalletBalance, TextView tvWalletBalanceTitle,
      TextView tvWalletBalanceUnit, TextView tvWalletRechargeCoinText, TextView tvWalletRechargeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActionRecharge = tvActionRecharge;
    this.tvRechargeTerms = tvRechargeTerms;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletBalanceTitle = tvWalletBalanceTitle;
    this.tvWalletBalanceUnit = tvWalletBalanceUnit;
    this.tvWalletRechargeCoinText = tvWalletRechargeCoinText;
    this.tvWalletRechargeText = tvWalletRechargeText;
  }

  @NonNull
  public static DialogPackageRechargeAndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPackageRechargeAndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPackageRechargeAndPayBinding>inflateInternal(inflater, R.layout.dialog_package_recharge_and_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPackageRechargeAndPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, so the caller must place the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPackageRechargeAndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPackageRechargeAndPayBinding>inflateInternal(inflater, R.layout.dialog_package_recharge_and_pay, null, false, component);
  }

  public static DialogPackageRechargeAndPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPackageRechargeAndPayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view belongs to another binding layout.
    return (DialogPackageRechargeAndPayBinding)bind(component, view, R.layout.dialog_package_recharge_and_pay);
  }
}
