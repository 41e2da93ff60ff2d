/*
 * Gives typed access to the eight id-bearing views of the dialog_avatar_pendant_exchange layout: a
 * background image, a cancel image, title and message text, an image container with a pendant
 * avatar layout, and two RTextView buttons. An instance comes either from inflating the layout
 * with an inflate overload or from bind on a view that was already inflated. Each overload lacking
 * a component argument forwards to its sibling and supplies DataBindingUtil's default component.
 * The final view fields are set once by the constructor, which a subclass calls after finding the
 * views.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout;
import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;
import com.bralatec.module_login.R;

public abstract class DialogAvatarPendantExchangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RTextView btnShare;

  @NonNull
  public final RTextView btnWear;

  @NonNull
  public final EqualPendantAvatarLayout elPendantImage;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SimpleEqualFrameLayout viewImageContainer;

  /**
   * The subclass supplies the views already cast, in this fixed parameter order. _localFieldCount
   * is the number of watched observable fields, and DialogAvatarPendantExchangeBindingImpl passes
   * 0.
   */
  protected DialogAvatarPendantExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCancel, RTextView btnShare, RTextView btnWear,
      EqualPendantAvatarLayout elPendantImage, ImageView ivBackground, TextView tvMsg,
      TextView tvTitle, SimpleEqualFrameLayout viewImageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnShare = btnShare;
    this.btnWear = btnWear;
    this.elPendantImage = elPendantImage;
    this.ivBackground = ivBackground;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.viewImageContainer = viewImageContainer;
  }

  @NonNull
  public static DialogAvatarPendantExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAvatarPendantExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout whose id is given. attachToRoot decides whether the
    // result is added to root or only uses root for layout parameters.
    return ViewDataBinding.<DialogAvatarPendantExchangeBinding>inflateInternal(inflater, R.layout.dialog_avatar_pendant_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAvatarPendantExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAvatarPendantExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned without being placed in any
    // container.
    return ViewDataBinding.<DialogAvatarPendantExchangeBinding>inflateInternal(inflater, R.layout.dialog_avatar_pendant_exchange, null, false, component);
  }

  public static DialogAvatarPendantExchangeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAvatarPendantExchangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id states which layout the view should come from, and the resulting binding is
    // cast to this type.
    return (DialogAvatarPendantExchangeBinding)bind(component, view, R.layout.dialog_avatar_pendant_exchange);
  }
}
