/*
 * Gives typed access to the views of the activity_setting_adolescent_set_pwd layout: a top bar,
 * two titles, a prompt text, two code-entry views and a submit button. Callers get an instance in
 * one of two ways: an inflate overload builds the layout, or bind wraps a view that is already
 * inflated. Every overload ends in ViewDataBinding, which builds a concrete subclass, and that
 * subclass hands the views it found to the protected constructor. The view fields are final, so
 * each keeps pointing at the same view for the life of the binding.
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

public abstract class ActivitySettingAdolescentSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnSubmit;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvAgainInput;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  @NonNull
  public final VerificationCodeView verificationCodeViewConfirm;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Only subclasses call this, passing views they have already located in the tree.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * watches.
   */
  protected ActivitySettingAdolescentSetPwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnSubmit, TextView title1, TextView title2,
      TextView tvAgainInput, VerificationCodeView verificationCodeView,
      VerificationCodeView verificationCodeViewConfirm, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.title1 = title1;
    this.title2 = title2;
    this.tvAgainInput = tvAgainInput;
    this.verificationCodeView = verificationCodeView;
    this.verificationCodeViewConfirm = verificationCodeViewConfirm;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ActivitySettingAdolescentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAdolescentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivitySettingAdolescentSetPwdBinding>inflateInternal(inflater, R.layout.activity_setting_adolescent_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAdolescentSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAdolescentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root view gets no layout params derived from a
    // parent.
    return ViewDataBinding.<ActivitySettingAdolescentSetPwdBinding>inflateInternal(inflater, R.layout.activity_setting_adolescent_set_pwd, null, false, component);
  }

  public static ActivitySettingAdolescentSetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingAdolescentSetPwdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The cast
    // narrows the library's result for this layout id to this type.
    return (ActivitySettingAdolescentSetPwdBinding)bind(component, view, R.layout.activity_setting_adolescent_set_pwd);
  }
}
