/*
 * Gives typed access to the two views of the chat_room_user_item layout: an ImageView and a
 * PendantAvatarWrapperLayout. Instances come from an inflate overload, which inflates the layout,
 * or from bind, which wraps an existing view tree. Both routes hand the layout id to
 * ViewDataBinding, which builds the concrete binding and fills the two final fields through the
 * constructor.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public abstract class ChatRoomUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdminMark;

  @NonNull
  public final PendantAvatarWrapperLayout ivUserAvatar;

  /**
   * Stores the two views once; both are declared non-null and are never reassigned.
   */
  protected ChatRoomUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdminMark, PendantAvatarWrapperLayout ivUserAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdminMark = ivAdminMark;
    this.ivUserAvatar = ivUserAvatar;
  }

  /**
   * Inflates with the default component. Inside a RecyclerView adapter, passing the parent with
   * attachToRoot false keeps the parent's layout parameters without adding the view early.
   */
  @NonNull
  public static ChatRoomUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatRoomUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatRoomUserItemBinding>inflateInternal(inflater, R.layout.chat_room_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatRoomUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and an explicit component, which may be null.
   */
  @Deprecated
  @NonNull
  public static ChatRoomUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatRoomUserItemBinding>inflateInternal(inflater, R.layout.chat_room_user_item, null, false, component);
  }

  public static ChatRoomUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding type from chat_room_user_item, so the view passed in must come from that
   * layout.
   */
  @Deprecated
  public static ChatRoomUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatRoomUserItemBinding)bind(component, view, R.layout.chat_room_user_item);
  }
}
