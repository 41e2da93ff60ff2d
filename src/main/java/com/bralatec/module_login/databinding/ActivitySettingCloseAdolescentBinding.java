/*
 * Exposes as final fields the views of the activity_setting_close_adolescent layout: a top bar, a
 * title, a code-entry view, a submit button and a forgotten-password text. An instance comes from
 * one of the inflate overloads, which inflate the layout, or from bind, which wraps a view that is
 * already inflated. All paths go through ViewDataBinding and reach the protected constructor from
 * a concrete subclass.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class ActivitySettingCloseAdolescentBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnSubmit;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Called by subclasses with views they have already found. The order of the view parameters here
   * fixes the order in which subclasses must pass them.
   */
  protected ActivitySettingCloseAdolescentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnSubmit, TextView title1, TextView tvForgetPassword,
      VerificationCodeView verificationCodeView, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.title1 = title1;
    this.tvForgetPassword = tvForgetPassword;
    this.verificationCodeView = verificationCodeView;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ActivitySettingCloseAdolescentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingCloseAdolescentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root is used only
    // for layout params.
    return ViewDataBinding.<ActivitySettingCloseAdolescentBinding>inflateInternal(inflater, R.layout.activity_setting_close_adolescent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingCloseAdolescentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingCloseAdolescentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated on its own and not attached anywhere.
    return ViewDataBinding.<ActivitySettingCloseAdolescentBinding>inflateInternal(inflater, R.layout.activity_setting_close_adolescent, null, false, component);
  }

  public static ActivitySettingCloseAdolescentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingCloseAdolescentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view. The cast narrows the general
    // ViewDataBinding result to this type.
    return (ActivitySettingCloseAdolescentBinding)bind(component, view, R.layout.activity_setting_close_adolescent);
  }
}
