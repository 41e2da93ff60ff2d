/*
 * Gives typed access to the avatar, a loading indicator and an error text view in the left-side
 * loading item layout. Callers get an instance through the static inflate overloads or by binding
 * an existing view. In each case the data binding runtime receives the layout resource id, creates
 * the concrete subclass and passes the found views to the protected constructor, which stores them
 * in final fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.BallPulseView;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantLeftLoadingBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivUserAvatar;

  /**
   * Lives in the same layout as viewLoading, so code that shows one of the two has to set the
   * other's visibility as well.
   */
  @NonNull
  public final TextView viewErrorText;

  @NonNull
  public final BallPulseView viewLoading;

  /**
   * The argument order is alphabetical by field name: avatar, error text, then loading view.
   */
  protected LayoutItemAssistantLeftLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivUserAvatar, TextView viewErrorText,
      BallPulseView viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.viewErrorText = viewErrorText;
    this.viewLoading = viewLoading;
  }

  @NonNull
  public static LayoutItemAssistantLeftLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates layout_item_assistant_left_loading and returns the binding built for
    // it.
    return ViewDataBinding.<LayoutItemAssistantLeftLoadingBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantLeftLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root comes back detached for the caller to add later.
    return ViewDataBinding.<LayoutItemAssistantLeftLoadingBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_loading, null, false, component);
  }

  public static LayoutItemAssistantLeftLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantLeftLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout and casts the result to this type.
    return (LayoutItemAssistantLeftLoadingBinding)bind(component, view, R.layout.layout_item_assistant_left_loading);
  }
}
