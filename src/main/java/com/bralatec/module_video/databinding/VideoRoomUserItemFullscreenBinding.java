/*
 * Gives typed access to an admin-mark ImageView and a PendantAvatarWrapperLayout avatar in the
 * fullscreen user item layout. Static inflate methods create the views from
 * R.layout.video_room_user_item_fullscreen, and bind wraps a view already inflated from that
 * layout, both through ViewDataBinding. Overloads without a component fall back to
 * DataBindingUtil's default component. The protected constructor sets the two public final fields
 * once.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

public abstract class VideoRoomUserItemFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdminMark;

  @NonNull
  public final PendantAvatarWrapperLayout ivUserAvatar;

  /**
   * Views arrive already cast, in field order, and the count is passed unchanged to
   * ViewDataBinding.
   */
  protected VideoRoomUserItemFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdminMark, PendantAvatarWrapperLayout ivUserAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdminMark = ivAdminMark;
    this.ivUserAvatar = ivUserAvatar;
  }

  @NonNull
  public static VideoRoomUserItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomUserItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoRoomUserItemFullscreenBinding>inflateInternal(inflater, R.layout.video_room_user_item_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRoomUserItemFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root element are not applied until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomUserItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoRoomUserItemFullscreenBinding>inflateInternal(inflater, R.layout.video_room_user_item_fullscreen, null, false, component);
  }

  public static VideoRoomUserItemFullscreenBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.video_room_user_item_fullscreen, because the
    // lookup is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRoomUserItemFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoRoomUserItemFullscreenBinding)bind(component, view, R.layout.video_room_user_item_fullscreen);
  }
}
