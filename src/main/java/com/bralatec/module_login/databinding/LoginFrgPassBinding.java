/*
 * Gives typed access to the views of the login_frg_pass layout and offers static ways to get an
 * instance. The inflate overloads build the layout from a LayoutInflater, while bind wraps a view
 * tree that was already inflated from that layout. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the overloads that take one. Those hand the
 * layout id to ViewDataBinding. Every field is final and set once by the constructor, which a
 * concrete subclass calls after it has located each view.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.ClearEditText;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;

public abstract class LoginFrgPassBinding extends ViewDataBinding {
  public final TextView agreementText;

  public final TextView btnCountryCode;

  public final CommonConfirmLayout btnLogin;

  public final TextView forgetPass;

  public final CheckBox iconClose;

  public final TextView linkPrivateAgreement;

  public final TextView linkUserAgreement;

  public final CheckBox loginCbTerms;

  public final LinearLayout panelAuthCode;

  public final LinearLayout panelPhoneNumber;

  public final TextView plus;

  /**
   * Holds the binding of an included layout rather than a plain view, so the views inside that
   * layout are reached through this object.
   */
  public final LoginFragmentLoginTypeBinding thirdlogin;

  public final TextView tvLastLogin;

  public final ClearEditText txtNumber;

  public final ClearEditText txtPassword;

  public final TextView visitorLogin;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. Each view
   * argument is stored exactly as passed, so the subclass must supply them in this parameter
   * order.
   */
  protected LoginFrgPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementText, TextView btnCountryCode, CommonConfirmLayout btnLogin,
      TextView forgetPass, CheckBox iconClose, TextView linkPrivateAgreement,
      TextView linkUserAgreement, CheckBox loginCbTerms, LinearLayout panelAuthCode,
      LinearLayout panelPhoneNumber, TextView plus, LoginFragmentLoginTypeBinding thirdlogin,
      TextView tvLastLogin, ClearEditText txtNumber, ClearEditText txtPassword,
      TextView visitorLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.btnCountryCode = btnCountryCode;
    this.btnLogin = btnLogin;
    this.forgetPass = forgetPass;
    this.iconClose = iconClose;
    this.linkPrivateAgreement = linkPrivateAgreement;
    this.linkUserAgreement = linkUserAgreement;
    this.loginCbTerms = loginCbTerms;
    this.panelAuthCode = panelAuthCode;
    this.panelPhoneNumber = panelPhoneNumber;
    this.plus = plus;
    this.thirdlogin = thirdlogin;
    this.tvLastLogin = tvLastLogin;
    this.txtNumber = txtNumber;
    this.txtPassword = txtPassword;
    this.visitorLogin = visitorLogin;
  }

  public static LoginFrgPassBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Callers without a custom DataBindingComponent get the default one here instead of passing it
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFrgPassBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<LoginFrgPassBinding>inflateInternal(inflater, R.layout.login_frg_pass, root, attachToRoot, component);
  }

  public static LoginFrgPassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFrgPassBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false mean the layout is inflated detached, with no parent layout
    // parameters.
    return ViewDataBinding.<LoginFrgPassBinding>inflateInternal(inflater, R.layout.login_frg_pass, null, false, component);
  }

  public static LoginFrgPassBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFrgPassBinding bind(View view, Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast. The layout id tells it which
    // binding to create for the view.
    return (LoginFrgPassBinding)bind(component, view, R.layout.login_frg_pass);
  }
}
