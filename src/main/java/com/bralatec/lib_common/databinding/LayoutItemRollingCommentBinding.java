/*
 * Binds the layout_item_rolling_comment layout to two typed fields: a TextView, tvMessageContent,
 * and a PendantAvatarWrapperLayout, tvUserAvatar. Static inflate methods create the tree and the
 * binding at once, while bind adapts a tree that was already inflated. Both resolve through
 * ViewDataBinding by the layout id, and the protected constructor sets the fields once.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public abstract class LayoutItemRollingCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final PendantAvatarWrapperLayout tvUserAvatar;

  /**
   * _localFieldCount sizes the table of observable-field listeners that ViewDataBinding keeps for
   * this binding.
   */
  protected LayoutItemRollingCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMessageContent, PendantAvatarWrapperLayout tvUserAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessageContent = tvMessageContent;
    this.tvUserAvatar = tvUserAvatar;
  }

  @NonNull
  public static LayoutItemRollingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemRollingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemRollingCommentBinding>inflateInternal(inflater, R.layout.layout_item_rolling_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemRollingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemRollingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to any view.
    return ViewDataBinding.<LayoutItemRollingCommentBinding>inflateInternal(inflater, R.layout.layout_item_rolling_comment, null, false, component);
  }

  public static LayoutItemRollingCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemRollingCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding maps the view to, and the cast
    // narrows its result.
    return (LayoutItemRollingCommentBinding)bind(component, view, R.layout.layout_item_rolling_comment);
  }
}
