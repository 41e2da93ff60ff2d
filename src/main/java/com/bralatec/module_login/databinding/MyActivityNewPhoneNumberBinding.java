/*
 * Holds typed handles to the nine id-bearing views of the my_activity_new_phone_number layout,
 * filled once through the protected constructor, plus static factories. The inflate overloads
 * delegate to inflateInternal with this layout id, and those without a component use the default
 * one. bind wraps an existing view tree instead of inflating.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.ClearEditText;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityNewPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCountryCode;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final LinearLayout panelAuthCode;

  @NonNull
  public final LinearLayout panelPhoneNumber;

  @NonNull
  public final TextView plus;

  @NonNull
  public final EditText txtAuthCode;

  @NonNull
  public final ClearEditText txtNumber;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Arguments are positional: btnCountryCode, btnSendCode and plus are all TextViews, and the two
   * panels are both LinearLayouts. Swapped arguments compile but attach the wrong views.
   */
  protected MyActivityNewPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCountryCode, TextView btnSendCode,
      CommonConfirmLayout commonLayoutConfirm, LinearLayout panelAuthCode,
      LinearLayout panelPhoneNumber, TextView plus, EditText txtAuthCode, ClearEditText txtNumber,
      WidgetTopBar widgetTopBar) {
    // The local field count becomes the size of the parent's observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCountryCode = btnCountryCode;
    this.btnSendCode = btnSendCode;
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.panelAuthCode = panelAuthCode;
    this.panelPhoneNumber = panelPhoneNumber;
    this.plus = plus;
    this.txtAuthCode = txtAuthCode;
    this.txtNumber = txtNumber;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component; whether the view joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves R.layout.my_activity_new_phone_number and builds the binding for the inflated root.
    return ViewDataBinding.<MyActivityNewPhoneNumberBinding>inflateInternal(inflater, R.layout.my_activity_new_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the caller must
    // attach the root.
    return ViewDataBinding.<MyActivityNewPhoneNumberBinding>inflateInternal(inflater, R.layout.my_activity_new_phone_number, null, false, component);
  }

  public static MyActivityNewPhoneNumberBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityNewPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind returning the binding for this layout id.
    return (MyActivityNewPhoneNumberBinding)bind(component, view, R.layout.my_activity_new_phone_number);
  }
}
