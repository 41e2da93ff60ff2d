/*
 * Gives adapter code a data-binding handle on the feedback image item layout, exposing its
 * btnClose and thumbnail views, with every inflate and bind overload ending in inflateInternal or
 * bind for R.layout.login_adapter_feedback_image.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LoginAdapterFeedbackImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView thumbnail;

  /**
   * A subclass passes views it has already located; the fields are final and set once here.
   */
  protected LoginAdapterFeedbackImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static LoginAdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginAdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return ViewDataBinding.<LoginAdapterFeedbackImageBinding>inflateInternal(inflater, R.layout.login_adapter_feedback_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginAdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument form below passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginAdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LoginAdapterFeedbackImageBinding>inflateInternal(inflater, R.layout.login_adapter_feedback_image, null, false, bindingComponent);
  }

  @NonNull
  public static LoginAdapterFeedbackImageBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginAdapterFeedbackImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding class the library builds for the view; the result is
    // cast to this type.
    return (LoginAdapterFeedbackImageBinding)bind(bindingComponent, view, R.layout.login_adapter_feedback_image);
  }
}
