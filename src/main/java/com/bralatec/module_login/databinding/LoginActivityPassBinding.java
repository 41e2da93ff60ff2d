/*
 * Typed inflate and bind helpers for the login_activity_pass layout, with no view fields of their
 * own. The three-argument and one-argument inflate forms and bind(View) look up DataBindingUtil's
 * default component. They then delegate to the overloads that take it explicitly, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id.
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

public abstract class LoginActivityPassBinding extends ViewDataBinding {
  protected LoginActivityPassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoginActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityPassBinding>inflateInternal(inflater, R.layout.login_activity_pass, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so layout params on the XML root are not
    // resolved against any container.
    return ViewDataBinding.<LoginActivityPassBinding>inflateInternal(inflater, R.layout.login_activity_pass, null, false, component);
  }

  public static LoginActivityPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding ViewDataBinding.bind builds for the view
    // before the cast.
    return (LoginActivityPassBinding)bind(component, view, R.layout.login_activity_pass);
  }
}
