/*
 * Declares the typed view handles for the account verification layout and the static entry points
 * that produce them. Each inflate overload either forwards to its component-taking twin with
 * DataBindingUtil's default component, or calls inflateInternal with
 * R.layout.my_activity_account_verify. inflateInternal inflates the layout and returns the binding
 * for it. bind wraps a view tree that was already inflated from that layout.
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

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityAccountVerifyBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final TextView phone;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Subclasses pass in the three views already found in the tree, and _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected MyActivityAccountVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonConfirmLayout commonLayoutConfirm, TextView phone, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.phone = phone;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated tree is not added
    // to it; root may be null.
    return ViewDataBinding.<MyActivityAccountVerifyBinding>inflateInternal(inflater, R.layout.my_activity_account_verify, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root element's layout params are not applied, and
    // the view comes back unattached.
    return ViewDataBinding.<MyActivityAccountVerifyBinding>inflateInternal(inflater, R.layout.my_activity_account_verify, null, false, component);
  }

  public static MyActivityAccountVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityAccountVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyActivityAccountVerifyBinding)bind(component, view, R.layout.my_activity_account_verify);
  }
}
