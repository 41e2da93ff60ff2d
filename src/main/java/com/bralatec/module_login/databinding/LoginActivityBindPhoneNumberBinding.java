/*
 * Holds typed references to the views of the login_activity_bind_phone_number layout and provides
 * static factories that inflate it or bind an existing view tree through the data binding library.
 * The protected constructor receives each resolved view from a concrete subclass and stores it in
 * a final field. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand
 * R.layout.login_activity_bind_phone_number to ViewDataBinding.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.ClearEditText;
import com.bralatec.module_login.R;

public abstract class LoginActivityBindPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCountryCode;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView ivFeedback;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llAuthCode;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final RelativeLayout panelNavi;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final EditText txtAuthCode;

  /**
   * ClearEditText comes from lib_common rather than the Android framework, unlike txtAuthCode,
   * which is a plain EditText.
   */
  @NonNull
  public final ClearEditText txtNumber;

  /**
   * The fields are assigned in parameter order, so a subclass must pass the views in this order.
   * _localFieldCount is handed to ViewDataBinding untouched.
   */
  protected LoginActivityBindPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, TextView btnCountryCode, TextView btnSendCode,
      TextView btnSubmit, ImageView ivFeedback, View line1, View line2, LinearLayout llAuthCode,
      LinearLayout llPhoneNumber, RelativeLayout panelNavi, TextView prompt, EditText txtAuthCode,
      ClearEditText txtNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCountryCode = btnCountryCode;
    this.btnSendCode = btnSendCode;
    this.btnSubmit = btnSubmit;
    this.ivFeedback = ivFeedback;
    this.line1 = line1;
    this.line2 = line2;
    this.llAuthCode = llAuthCode;
    this.llPhoneNumber = llPhoneNumber;
    this.panelNavi = panelNavi;
    this.prompt = prompt;
    this.txtAuthCode = txtAuthCode;
    this.txtNumber = txtNumber;
  }

  @NonNull
  public static LoginActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component so callers need not deal with the deprecated
    // Object-typed parameter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the returned root is detached and must be
    // placed into a window or hierarchy by the caller.
    return ViewDataBinding.<LoginActivityBindPhoneNumberBinding>inflateInternal(inflater, R.layout.login_activity_bind_phone_number, null, false, component);
  }

  @NonNull
  public static LoginActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the same inflation as the two-argument deprecated overload except that the given
    // parent and attach flag are used.
    return ViewDataBinding.<LoginActivityBindPhoneNumberBinding>inflateInternal(inflater, R.layout.login_activity_bind_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBindPhoneNumberBinding bind(@NonNull View view) {
    // Binds an already inflated view tree rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBindPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a tree inflated from login_activity_bind_phone_number, since that
    // layout id is the one passed to ViewDataBinding.bind.
    return (LoginActivityBindPhoneNumberBinding)bind(component, view, R.layout.login_activity_bind_phone_number);
  }
}
