/*
 * Exposes the five views of the my_activity_verification_code_verification layout as typed final
 * fields. It provides inflate and bind factories that all lead to the data-binding base class. The
 * two- and three-argument inflate overloads add DataBindingUtil's default component and defer to
 * the deprecated overloads. Those overloads call inflateInternal with this layout's id, either
 * with a caller-given parent or with none. A subclass supplies the looked-up views through the
 * protected constructor.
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
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityVerificationCodeVerificationBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters arrive in field-name order, not in layout order. A subclass must pass each view in
   * the matching position, for example tvPhone before tvTime.
   */
  protected MyActivityVerificationCodeVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonConfirmLayout commonLayoutConfirm, TextView tvPhone,
      TextView tvTime, VerificationCodeView verificationCodeView, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
    this.verificationCodeView = verificationCodeView;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityVerificationCodeVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at call time, so a component set on DataBindingUtil later
    // is still used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityVerificationCodeVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Hands the layout id to the base class, which inflates it under root and returns the typed
    // binding.
    return ViewDataBinding.<MyActivityVerificationCodeVerificationBinding>inflateInternal(inflater, R.layout.my_activity_verification_code_verification, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityVerificationCodeVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityVerificationCodeVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always detached: the parent is null and attachToRoot is false, so the caller adds the root
    // view itself.
    return ViewDataBinding.<MyActivityVerificationCodeVerificationBinding>inflateInternal(inflater, R.layout.my_activity_verification_code_verification, null, false, component);
  }

  public static MyActivityVerificationCodeVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityVerificationCodeVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout, otherwise the cast to this type fails.
    return (MyActivityVerificationCodeVerificationBinding)bind(component, view, R.layout.my_activity_verification_code_verification);
  }
}
