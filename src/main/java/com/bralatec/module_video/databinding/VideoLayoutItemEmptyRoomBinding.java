/*
 * Gives typed ways to create or attach the empty-room item layout. The four inflate overloads pass
 * R.layout.video_layout_item_empty_room to ViewDataBinding.inflateInternal. The two bind overloads
 * cast what the base bind returns for the same id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated ones. There are no view
 * fields; the layout is reached only through getRoot.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoLayoutItemEmptyRoomBinding extends ViewDataBinding {
  protected VideoLayoutItemEmptyRoomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoLayoutItemEmptyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutItemEmptyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Works only through the layout id; a different id would give a binding whose type fails the
    // cast.
    return ViewDataBinding.<VideoLayoutItemEmptyRoomBinding>inflateInternal(inflater, R.layout.video_layout_item_empty_room, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutItemEmptyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutItemEmptyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLayoutItemEmptyRoomBinding>inflateInternal(inflater, R.layout.video_layout_item_empty_room, null, false, component);
  }

  public static VideoLayoutItemEmptyRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutItemEmptyRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this layout id to the concrete binding type.
    return (VideoLayoutItemEmptyRoomBinding)bind(component, view, R.layout.video_layout_item_empty_room);
  }
}
