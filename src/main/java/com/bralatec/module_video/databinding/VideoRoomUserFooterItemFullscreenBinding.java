/*
 * Gives typed access to tvUserCount, the single RTextView of the fullscreen user footer item
 * layout. Static inflate methods create R.layout.video_room_user_footer_item_fullscreen through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from that layout.
 * Overloads without a component pass DataBindingUtil's default component.
 * VideoRoomUserFooterItemFullscreenBindingImpl supplies the view through the protected
 * constructor.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_video.R;

public abstract class VideoRoomUserFooterItemFullscreenBinding extends ViewDataBinding {
  /**
   * In VideoRoomUserFooterItemFullscreenBindingImpl this field is the layout's root view itself,
   * since that layout maps only slot 0.
   */
  @NonNull
  public final RTextView tvUserCount;

  protected VideoRoomUserFooterItemFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView tvUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserCount = tvUserCount;
  }

  @NonNull
  public static VideoRoomUserFooterItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomUserFooterItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoRoomUserFooterItemFullscreenBinding>inflateInternal(inflater, R.layout.video_room_user_footer_item_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRoomUserFooterItemFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomUserFooterItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoRoomUserFooterItemFullscreenBinding>inflateInternal(inflater, R.layout.video_room_user_footer_item_fullscreen, null, false, component);
  }

  public static VideoRoomUserFooterItemFullscreenBinding bind(@NonNull View view) {
    // The view must come from this layout, because the lookup is keyed by
    // R.layout.video_room_user_footer_item_fullscreen.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRoomUserFooterItemFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoRoomUserFooterItemFullscreenBinding)bind(component, view, R.layout.video_room_user_footer_item_fullscreen);
  }
}
