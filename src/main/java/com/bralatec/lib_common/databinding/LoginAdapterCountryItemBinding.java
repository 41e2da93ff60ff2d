/*
 * Holds references to two TextViews, code and name, and to the ImageView ivGou from the
 * login_adapter_country_item layout. The binding is built through static inflate or bind calls on
 * that layout id. The short overloads supply DataBindingUtil's default component and forward to
 * the deprecated ones that accept a component.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class LoginAdapterCountryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView ivGou;

  @NonNull
  public final TextView name;

  /**
   * Assigns each final field once; locating the views is left to a subclass.
   */
  protected LoginAdapterCountryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView code, ImageView ivGou, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.ivGou = ivGou;
    this.name = name;
  }

  @NonNull
  public static LoginAdapterCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginAdapterCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the row is returned unattached, and parent is used only for
    // layout parameters.
    return ViewDataBinding.<LoginAdapterCountryItemBinding>inflateInternal(inflater, R.layout.login_adapter_country_item, parent, attachToParent, component);
  }

  @NonNull
  public static LoginAdapterCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginAdapterCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent-derived layout parameters.
    return ViewDataBinding.<LoginAdapterCountryItemBinding>inflateInternal(inflater, R.layout.login_adapter_country_item, null, false, component);
  }

  public static LoginAdapterCountryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginAdapterCountryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view that is this layout's root.
    return (LoginAdapterCountryItemBinding)bind(component, view, R.layout.login_adapter_country_item);
  }
}
