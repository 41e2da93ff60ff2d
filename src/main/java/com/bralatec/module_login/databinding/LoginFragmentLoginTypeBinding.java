/*
 * Data-binding handle for the login type fragment layout, exposing an outer llOtherLogin
 * LinearLayout, the tvOtherlogin label, the panelLogin LinearLayout, and three login options, each
 * made of a LinearLayout, an ImageView button and a last-login TextView. A subclass that has
 * already located the views sets each field once in the constructor. The static inflate and bind
 * overloads all end in inflateInternal or bind with R.layout.login_fragment_login_type. The
 * non-deprecated forms only add DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LoginFragmentLoginTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnQQ;

  @NonNull
  public final ImageView btnWechat;

  @NonNull
  public final ImageView btnWeibo;

  @NonNull
  public final LinearLayout layoutLoginQq;

  @NonNull
  public final LinearLayout layoutLoginWechat;

  @NonNull
  public final LinearLayout layoutLoginWeibo;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final LinearLayout panelLogin;

  @NonNull
  public final TextView tvLastLoginQq;

  @NonNull
  public final TextView tvLastLoginWeibo;

  @NonNull
  public final TextView tvLastLoginWetchat;

  @NonNull
  public final TextView tvOtherlogin;

  /**
   * Parameters come in alphabetical field order rather than layout order; for example,
   * LoginFragmentLoginTypeBindingImpl passes slot 9 of its bindings array as btnQQ and slot 1 as
   * llOtherLogin, so any change here must keep the two lists aligned.
   */
  protected LoginFragmentLoginTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnQQ, ImageView btnWechat, ImageView btnWeibo,
      LinearLayout layoutLoginQq, LinearLayout layoutLoginWechat, LinearLayout layoutLoginWeibo,
      LinearLayout llOtherLogin, LinearLayout panelLogin, TextView tvLastLoginQq,
      TextView tvLastLoginWeibo, TextView tvLastLoginWetchat, TextView tvOtherlogin) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0, so no observable
    // fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQQ = btnQQ;
    this.btnWechat = btnWechat;
    this.btnWeibo = btnWeibo;
    this.layoutLoginQq = layoutLoginQq;
    this.layoutLoginWechat = layoutLoginWechat;
    this.layoutLoginWeibo = layoutLoginWeibo;
    this.llOtherLogin = llOtherLogin;
    this.panelLogin = panelLogin;
    this.tvLastLoginQq = tvLastLoginQq;
    this.tvLastLoginWeibo = tvLastLoginWeibo;
    this.tvLastLoginWetchat = tvLastLoginWetchat;
    this.tvOtherlogin = tvOtherlogin;
  }

  @NonNull
  public static LoginFragmentLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginFragmentLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated view.
    return ViewDataBinding.<LoginFragmentLoginTypeBinding>inflateInternal(inflater, R.layout.login_fragment_login_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginFragmentLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, via the two-argument form
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginFragmentLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LoginFragmentLoginTypeBinding>inflateInternal(inflater, R.layout.login_fragment_login_type, null, false, bindingComponent);
  }

  @NonNull
  public static LoginFragmentLoginTypeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginFragmentLoginTypeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding class the library builds for view, and the result is
    // cast to this type.
    return (LoginFragmentLoginTypeBinding)bind(bindingComponent, view, R.layout.login_fragment_login_type);
  }
}
