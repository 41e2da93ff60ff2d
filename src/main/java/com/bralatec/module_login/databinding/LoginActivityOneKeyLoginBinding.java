/*
 * Typed entry points for the login_activity_one_key_login layout. The inflate overloads build the
 * view tree and its binding object, and the bind overloads attach a binding to a view that already
 * holds that layout. Every overload ends in one of two ViewDataBinding helpers, and the shorter
 * forms fill in the default binding component. The class exposes no view fields, so callers reach
 * the layout only through getRoot().
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LoginActivityOneKeyLoginBinding extends ViewDataBinding {
  /**
   * Passes the component, root view and local field count straight to ViewDataBinding; subclasses
   * supply the count.
   */
  protected LoginActivityOneKeyLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoginActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set on DataBindingUtil, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityOneKeyLoginBinding>inflateInternal(inflater, R.layout.login_activity_one_key_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityOneKeyLoginBinding>inflateInternal(inflater, R.layout.login_activity_one_key_login, null, false, component);
  }

  public static LoginActivityOneKeyLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityOneKeyLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LoginActivityOneKeyLoginBinding)bind(component, view, R.layout.login_activity_one_key_login);
  }
}
