/*
 * Gives typed access to the views of the login_frg_verify layout and offers static ways to get an
 * instance. The inflate overloads build the layout from a LayoutInflater, while bind wraps a view
 * tree already inflated from that layout. Overloads without a component use DataBindingUtil's
 * default component and delegate to the component-taking variants, which pass the layout id to
 * ViewDataBinding. The constructor sets every field once, in parameter order, from views a
 * concrete subclass has located. The number field is a ClearEditText, while txtAuthCode is a plain
 * EditText.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.ClearEditText;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;

public abstract class LoginFrgVerifyBinding extends ViewDataBinding {
  public final TextView agreementText;

  public final TextView btnCountryCode;

  public final CommonConfirmLayout btnLogin;

  public final TextView btnSendCode;

  public final CheckBox checkboxVerify;

  public final TextView linkPrivateAgreement;

  public final TextView linkUserAgreement;

  public final LinearLayout panelAuthCode;

  public final LinearLayout panelPhoneNumber;

  public final TextView plus;

  /**
   * Unlike the password layout, this one carries a FrameLayout reference here for content placed
   * inside it at run time.
   */
  public final FrameLayout stubView;

  /**
   * Holds the binding of an included layout rather than a view, so its inner views are reached
   * through this object.
   */
  public final LoginFragmentLoginTypeBinding thirdlogin;

  public final TextView tvLastLogin;

  public final EditText txtAuthCode;

  public final ClearEditText txtNumbers;

  public final TextView visitorLogin;

  /**
   * _localFieldCount sets how many observable local fields the base class watches. Arguments must
   * arrive in this exact order because each one is assigned to the field with the matching name.
   */
  protected LoginFrgVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementText, TextView btnCountryCode, CommonConfirmLayout btnLogin,
      TextView btnSendCode, CheckBox checkboxVerify, TextView linkPrivateAgreement,
      TextView linkUserAgreement, LinearLayout panelAuthCode, LinearLayout panelPhoneNumber,
      TextView plus, FrameLayout stubView, LoginFragmentLoginTypeBinding thirdlogin,
      TextView tvLastLogin, EditText txtAuthCode, ClearEditText txtNumbers,
      TextView visitorLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.btnCountryCode = btnCountryCode;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.checkboxVerify = checkboxVerify;
    this.linkPrivateAgreement = linkPrivateAgreement;
    this.linkUserAgreement = linkUserAgreement;
    this.panelAuthCode = panelAuthCode;
    this.panelPhoneNumber = panelPhoneNumber;
    this.plus = plus;
    this.stubView = stubView;
    this.thirdlogin = thirdlogin;
    this.tvLastLogin = tvLastLogin;
    this.txtAuthCode = txtAuthCode;
    this.txtNumbers = txtNumbers;
    this.visitorLogin = visitorLogin;
  }

  public static LoginFrgVerifyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so ordinary callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFrgVerifyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the result is added to root. With false, root only lends layout
    // parameters and may be null.
    return ViewDataBinding.<LoginFrgVerifyBinding>inflateInternal(inflater, R.layout.login_frg_verify, root, attachToRoot, component);
  }

  public static LoginFrgVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFrgVerifyBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false produce a detached view with no parent layout parameters.
    return ViewDataBinding.<LoginFrgVerifyBinding>inflateInternal(inflater, R.layout.login_frg_verify, null, false, component);
  }

  public static LoginFrgVerifyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFrgVerifyBinding bind(View view, Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. The layout id selects
    // which binding the view receives.
    return (LoginFrgVerifyBinding)bind(component, view, R.layout.login_frg_verify);
  }
}
