/*
 * Gives typed access to the two views of the fullscreen message item layout, a message text view
 * and an avatar wrapper. Static helpers inflate R.layout.video_room_message_item_fullscreen or
 * bind an existing view of it through the data binding library.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

public abstract class VideoRoomMessageItemFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final PendantAvatarWrapperLayout tvUserAvatar;

  /**
   * The base class takes the component, root and observed-field count; the two views arrive
   * already resolved and are stored unchanged.
   */
  protected VideoRoomMessageItemFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMessageContent, PendantAvatarWrapperLayout tvUserAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessageContent = tvMessageContent;
    this.tvUserAvatar = tvUserAvatar;
  }

  @NonNull
  public static VideoRoomMessageItemFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomMessageItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and its layout parameters are
    // not applied.
    return ViewDataBinding.<VideoRoomMessageItemFullscreenBinding>inflateInternal(inflater, R.layout.video_room_message_item_fullscreen, null, false, component);
  }

  @NonNull
  public static VideoRoomMessageItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies layout parameters, and attachToRoot decides whether the view is
    // added to it too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomMessageItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoRoomMessageItemFullscreenBinding>inflateInternal(inflater, R.layout.video_room_message_item_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRoomMessageItemFullscreenBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomMessageItemFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding for this layout id, which is cast to this class.
    return (VideoRoomMessageItemFullscreenBinding)bind(component, view, R.layout.video_room_message_item_fullscreen);
  }
}
