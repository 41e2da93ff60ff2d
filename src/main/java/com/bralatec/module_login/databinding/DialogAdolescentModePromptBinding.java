/*
 * Gives typed access to the five id-bearing views of the dialog_adolescent_mode_prompt layout: an
 * image tag, three text views and a verification code view. Callers get an instance in one of two
 * ways: by inflating the layout through an inflate overload, or by wrapping an already inflated
 * view with bind. Each overload without a component argument forwards to its sibling and supplies
 * DataBindingUtil's default component. The view fields are final and are filled once by the
 * constructor, which a concrete subclass calls after it has located the views.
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

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;

public abstract class DialogAdolescentModePromptBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivTag;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and
   * DialogAdolescentModePromptBindingImpl passes 0. The five views arrive already cast and in this
   * parameter order, so the fields can be final.
   */
  protected DialogAdolescentModePromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivTag, TextView tvForgetPassword, TextView tvTip,
      TextView tvTitle, VerificationCodeView verificationCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.tvForgetPassword = tvForgetPassword;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.verificationCodeView = verificationCodeView;
  }

  @NonNull
  public static DialogAdolescentModePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdolescentModePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what inflateInternal inflates. With attachToRoot true the new view is
    // added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<DialogAdolescentModePromptBinding>inflateInternal(inflater, R.layout.dialog_adolescent_mode_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdolescentModePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdolescentModePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view unattached to any container.
    return ViewDataBinding.<DialogAdolescentModePromptBinding>inflateInternal(inflater, R.layout.dialog_adolescent_mode_prompt, null, false, component);
  }

  public static DialogAdolescentModePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdolescentModePromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the lookup which layout the view is expected to come from, and the
    // returned binding is cast to this type.
    return (DialogAdolescentModePromptBinding)bind(component, view, R.layout.dialog_adolescent_mode_prompt);
  }
}
