/*
 * Exposes the confirm layout, the iconEye checkbox, the password field and the top bar of the
 * modify-password layout as final fields. It provides static factories that inflate
 * R.layout.login_activity_modify_password or bind an existing view. Overloads lacking a component
 * supply DataBindingUtil's default one and delegate to the deprecated variants, which call the
 * ViewDataBinding helpers.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.ClearEditText;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class LoginActivityModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final CheckBox iconEye;

  @NonNull
  public final ClearEditText txtPassword;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Fields are final and set once here; subclasses supply them already cast from the mapped view
   * array.
   */
  protected LoginActivityModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonConfirmLayout commonLayoutConfirm,
      CheckBox iconEye,
      ClearEditText txtPassword,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.iconEye = iconEye;
    this.txtPassword = txtPassword;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static LoginActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form. attachToRoot true adds the inflated root to root, while
    // false only borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.login_activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree; the caller adds the root view
    // itself.
    return ViewDataBinding.<LoginActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.login_activity_modify_password, null, false, component);
  }

  public static LoginActivityModifyPasswordBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component by delegating to the deprecated
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityModifyPasswordBinding)bind(component, view, R.layout.login_activity_modify_password);
  }
}
