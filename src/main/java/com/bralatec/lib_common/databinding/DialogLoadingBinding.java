/*
 * Declares the typed view holder for the dialog_loading layout and the static factories that
 * create it. Each inflate variant ends in inflateInternal with R.layout.dialog_loading, and bind
 * reaches the same binding from a view that is already inflated; the overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). Subclasses supply the two views through the
 * protected constructor.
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

/**
 * Typed holder for dialog_loading. It holds two non-null views: the loading image and its text.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animateLoading;

  @NonNull
  public final TextView txtLoading;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the view arguments are stored as passed, so
   * a subclass must cast them from its mapped array before calling this.
   */
  protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animateLoading, TextView txtLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateLoading = animateLoading;
    this.txtLoading = txtLoading;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated layout is added to that parent, as
    // with LayoutInflater; with false the parent only supplies layout parameters.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root is attached to no ViewGroup and the caller
    // must add it somewhere.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, which casts the result of
    // the shared bind lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_loading layout. The cast relies on the mapper
    // returning this type for that id.
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
