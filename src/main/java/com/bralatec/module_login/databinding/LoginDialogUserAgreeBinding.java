/*
 * Data-binding handle for the user-agreement dialog layout, exposing its title, subtitle and
 * content text views, its cancel and confirm buttons, the lyDialog LinearLayout and the
 * bottomLayout LinearLayout. Every inflate and bind overload resolves to inflateInternal or bind
 * with R.layout.login_dialog_user_agree. The non-deprecated forms only add DataBindingUtil's
 * default component before delegating.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LoginDialogUserAgreeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout lyDialog;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its tracking of observable
   * fields from it, and the seven views are each stored once.
   */
  protected LoginDialogUserAgreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView btnCancel, TextView btnConfirm,
      LinearLayout lyDialog, TextView txtContent, TextView txtSubTitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.lyDialog = lyDialog;
    this.txtContent = txtContent;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static LoginDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when root is null, the inflated view has no parent to
    // attach to, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters for the dialog's root view and, if attachToRoot is true,
    // becomes its parent.
    return ViewDataBinding.<LoginDialogUserAgreeBinding>inflateInternal(inflater, R.layout.login_dialog_user_agree, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent view and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LoginDialogUserAgreeBinding>inflateInternal(inflater, R.layout.login_dialog_user_agree, null, false, bindingComponent);
  }

  @NonNull
  public static LoginDialogUserAgreeBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginDialogUserAgreeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id picks the binding class the library creates for view, and the result is cast
    // to this type.
    return (LoginDialogUserAgreeBinding)bind(bindingComponent, view, R.layout.login_dialog_user_agree);
  }
}
