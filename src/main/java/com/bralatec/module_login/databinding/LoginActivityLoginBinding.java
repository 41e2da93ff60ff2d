/*
 * Exposes the four views of the login layout as final fields and offers static factories that
 * either inflate R.layout.login_activity_login or wrap an existing view. Each overload without a
 * component argument delegates to its deprecated twin, passing DataBindingUtil's default
 * component. Those twins call the ViewDataBinding helpers that build the concrete binding.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LoginActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTabVerifyCode;

  @NonNull
  public final TextView tvTabPassword;

  @NonNull
  public final FrameLayout loginContainer;

  /**
   * Only subclasses create instances; they pass the local field count and the views already
   * located in the inflated tree.
   */
  protected LoginActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvTabVerifyCode,
      TextView tvTabPassword,
      FrameLayout loginContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTabVerifyCode = tvTabVerifyCode;
    this.tvTabPassword = tvTabPassword;
    this.loginContainer = loginContainer;
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityLoginBinding>inflateInternal(inflater, R.layout.login_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view is not yet in any
    // hierarchy.
    return ViewDataBinding.<LoginActivityLoginBinding>inflateInternal(inflater, R.layout.login_activity_login, null, false, component);
  }

  public static LoginActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a login_activity_login layout, since binding is done
    // against that layout id.
    return (LoginActivityLoginBinding)bind(component, view, R.layout.login_activity_login);
  }
}
