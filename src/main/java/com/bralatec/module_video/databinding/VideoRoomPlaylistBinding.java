/*
 * Gives typed access to the three id-carrying views of the room playlist layout: a RecyclerView, a
 * SmartRefreshLayoutEx and an RTextView. Static inflate and bind methods go through
 * ViewDataBinding with R.layout.video_room_playlist, and the shorter overloads supply
 * DataBindingUtil's default component. The protected constructor fills the public final fields
 * once.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayoutEx;
import com.bralatec.module_video.R;

public abstract class VideoRoomPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayoutEx smartRefreshCommon;

  @NonNull
  public final RTextView viewPlaylistAdd;

  /**
   * Views arrive already cast and in field order; the count is passed unchanged to
   * ViewDataBinding.
   */
  protected VideoRoomPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayoutEx smartRefreshCommon, RTextView viewPlaylistAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshCommon = smartRefreshCommon;
    this.viewPlaylistAdd = viewPlaylistAdd;
  }

  @NonNull
  public static VideoRoomPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root becomes the parent and the inflated tree is added to it; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with the same layout id, so a layout rename needs
    // changes only here and in the no-parent variant.
    return ViewDataBinding.<VideoRoomPlaylistBinding>inflateInternal(inflater, R.layout.video_room_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRoomPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not applied until the view
    // is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoRoomPlaylistBinding>inflateInternal(inflater, R.layout.video_room_playlist, null, false, component);
  }

  /**
   * The view must have been inflated from R.layout.video_room_playlist, because the lookup is
   * keyed by that id.
   */
  public static VideoRoomPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRoomPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoRoomPlaylistBinding)bind(component, view, R.layout.video_room_playlist);
  }
}
