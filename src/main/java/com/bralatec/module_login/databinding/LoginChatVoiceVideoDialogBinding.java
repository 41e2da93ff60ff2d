/*
 * Data-binding handle for the login_chat_voice_video_dialog layout, exposing two plain View lines,
 * the tvBtn1 and tvBtn2 text views and a cancel text view. Every static entry point ends in
 * inflateInternal or bind with that layout id. The non-deprecated forms only add DataBindingUtil's
 * default component before delegating.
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

import com.bralatec.module_login.R;

public abstract class LoginChatVoiceVideoDialogBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvCancel;

  /**
   * Stores the five views passed in by a subclass that has already located them in the layout;
   * each field is final and set once.
   */
  protected LoginChatVoiceVideoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line1, View line2, TextView tvBtn1, TextView tvBtn2,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static LoginChatVoiceVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters and, when attachToRoot is true, receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginChatVoiceVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LoginChatVoiceVideoDialogBinding>inflateInternal(inflater, R.layout.login_chat_voice_video_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginChatVoiceVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated detached, using a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginChatVoiceVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LoginChatVoiceVideoDialogBinding>inflateInternal(inflater, R.layout.login_chat_voice_video_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static LoginChatVoiceVideoDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginChatVoiceVideoDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build for view; the result is cast to
    // this type.
    return (LoginChatVoiceVideoDialogBinding)bind(bindingComponent, view, R.layout.login_chat_voice_video_dialog);
  }
}
