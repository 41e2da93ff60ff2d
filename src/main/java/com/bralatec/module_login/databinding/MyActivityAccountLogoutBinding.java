/*
 * Holds typed public handles to the five views of my_activity_account_logout: an RCheckBox, a
 * CommonConfirmLayout, a WebView, a TextView and a WidgetTopBar. The abstract data binding
 * receives the views from a concrete subclass and sets each final field once in its constructor.
 * Every static inflate and bind overload reaches the library with
 * R.layout.my_activity_account_logout. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RCheckBox;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityAccountLogoutBinding extends ViewDataBinding {
  @NonNull
  public final RCheckBox checkboxPass;

  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final WebView cvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  protected MyActivityAccountLogoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RCheckBox checkboxPass, CommonConfirmLayout commonLayoutConfirm,
      WebView cvContent, TextView tvDetail, WidgetTopBar widgetTopBar) {
    // The library sizes its observed-field table from the local field count before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxPass = checkboxPass;
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.cvContent = cvContent;
    this.tvDetail = tvDetail;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the concrete binding for this layout id,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<MyActivityAccountLogoutBinding>inflateInternal(inflater, R.layout.my_activity_account_logout, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from a parent are not applied and the caller must
    // attach the root.
    return ViewDataBinding.<MyActivityAccountLogoutBinding>inflateInternal(inflater, R.layout.my_activity_account_logout, null, false, component);
  }

  public static MyActivityAccountLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityAccountLogoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding built for my_activity_account_logout.
    return (MyActivityAccountLogoutBinding)bind(component, view, R.layout.my_activity_account_logout);
  }
}
