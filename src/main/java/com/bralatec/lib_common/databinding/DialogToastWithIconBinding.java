/*
 * Gives typed access to the icon and text views of the icon-toast layout. The static inflate and
 * bind overloads route to ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_toast_with_icon. The library builds a concrete subclass, whose constructor
 * supplies both views to the protected constructor here. The overloads without a component use the
 * default component from DataBindingUtil.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class DialogToastWithIconBinding extends ViewDataBinding {
  /**
   * The image view, fixed for the binding's lifetime.
   */
  @NonNull
  public final ImageView animateLoading;

  /**
   * The text view, set once like the image view.
   */
  @NonNull
  public final TextView txtLoading;

  /**
   * Views must be given in field order, image first and text second; the local field count is
   * passed through unchanged.
   */
  protected DialogToastWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animateLoading, TextView txtLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateLoading = animateLoading;
    this.txtLoading = txtLoading;
  }

  @NonNull
  public static DialogToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is left
    // detached.
    return ViewDataBinding.<DialogToastWithIconBinding>inflateInternal(inflater, R.layout.dialog_toast_with_icon, root, attachToRoot, component);
  }

  @NonNull
  public static DialogToastWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogToastWithIconBinding>inflateInternal(inflater, R.layout.dialog_toast_with_icon, null, false, component);
  }

  /**
   * Reuses views already inflated from this layout instead of creating new ones.
   */
  public static DialogToastWithIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogToastWithIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (DialogToastWithIconBinding)bind(component, view, R.layout.dialog_toast_with_icon);
  }
}
