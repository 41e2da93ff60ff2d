/*
 * Gives typed access to the login_adapter_country_header layout. It exposes no child views, so
 * callers reach that layout's views only through getRoot(). The inflate and bind overloads all end
 * in calls keyed by that layout id, with the short forms supplying DataBindingUtil's default
 * component.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class LoginAdapterCountryHeaderBinding extends ViewDataBinding {
  /**
   * There are no view fields to assign, so only the root and the field count reach
   * ViewDataBinding.
   */
  protected LoginAdapterCountryHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoginAdapterCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginAdapterCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the returned root is not added to parent.
    return ViewDataBinding.<LoginAdapterCountryHeaderBinding>inflateInternal(inflater, R.layout.login_adapter_country_header, parent, attachToParent, component);
  }

  @NonNull
  public static LoginAdapterCountryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginAdapterCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the root stays detached.
    return ViewDataBinding.<LoginAdapterCountryHeaderBinding>inflateInternal(inflater, R.layout.login_adapter_country_header, null, false, component);
  }

  public static LoginAdapterCountryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginAdapterCountryHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being this layout's root.
    return (LoginAdapterCountryHeaderBinding)bind(component, view, R.layout.login_adapter_country_header);
  }
}
