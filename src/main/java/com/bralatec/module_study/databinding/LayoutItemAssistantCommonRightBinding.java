/*
 * Typed access to the layout_item_assistant_common_right layout, exposing just an RImageView and
 * an RTextView. The static inflate and bind factories use the default component when the caller
 * gives none, then pass the layout id to ViewDataBinding, which yields the concrete subclass. That
 * subclass locates the two views and hands them to the protected constructor, which fixes them in
 * the public final fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantCommonRightBinding extends ViewDataBinding {

  @NonNull
  public final RImageView ivUserAvatar;

  /**
   * An RTextView here, whereas the message field of the left layout is a plain TextView.
   */
  @NonNull
  public final RTextView tvMsgContent;

  @NonNull
  public static LayoutItemAssistantCommonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantCommonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAssistantCommonRightBinding>inflateInternal(inflater, R.layout.layout_item_assistant_common_right, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantCommonRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached layout, so attaching it to a parent is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantCommonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAssistantCommonRightBinding>inflateInternal(inflater, R.layout.layout_item_assistant_common_right, null, false, component);
  }

  public static LayoutItemAssistantCommonRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantCommonRightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's tree was inflated from this layout.
    return (LayoutItemAssistantCommonRightBinding)bind(component, view, R.layout.layout_item_assistant_common_right);
  }

  /**
   * The subclass supplies the two views in field order: avatar first, then message.
   */
  protected LayoutItemAssistantCommonRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivUserAvatar, RTextView tvMsgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.tvMsgContent = tvMsgContent;
  }
}
