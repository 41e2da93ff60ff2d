/*
 * Typed access to the two ImageViews of R.layout.layout_app_assistant: a close icon and an image.
 * The inflate overloads build the layout's views and this binding together, while bind wraps a
 * view tree that already exists. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart, so only those counterparts
 * reach ViewDataBinding.
 */
package com.bralatec.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.R;

public abstract class LayoutAppAssistantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAssistantClose;

  @NonNull
  public final ImageView ivAssistantImage;

  protected LayoutAppAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAssistantClose, ImageView ivAssistantImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAssistantClose = ivAssistantClose;
    this.ivAssistantImage = ivAssistantImage;
  }

  @NonNull
  public static LayoutAppAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new root is not added to root, and root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutAppAssistantBinding>inflateInternal(inflater, R.layout.layout_app_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view is left detached and its layout parameters come
    // from the layout file alone.
    return ViewDataBinding.<LayoutAppAssistantBinding>inflateInternal(inflater, R.layout.layout_app_assistant, null, false, component);
  }

  public static LayoutAppAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects which binding class is created for view.
    return (LayoutAppAssistantBinding)bind(component, view, R.layout.layout_app_assistant);
  }
}
