/*
 * Gives typed ways to create or attach the recommended-rooms item layout. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.video_layout_item_recommended_rooms_v4.
 * Each bind overload ends in the base bind with that id and casts the result. The component-free
 * overloads fetch DataBindingUtil.getDefaultComponent and forward it. No view fields are declared.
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

public abstract class VideoLayoutItemRecommendedRoomsV4Binding extends ViewDataBinding {
  protected VideoLayoutItemRecommendedRoomsV4Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoLayoutItemRecommendedRoomsV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach choice unchanged, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutItemRecommendedRoomsV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoLayoutItemRecommendedRoomsV4Binding>inflateInternal(inflater, R.layout.video_layout_item_recommended_rooms_v4, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutItemRecommendedRoomsV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout params are not
    // taken from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutItemRecommendedRoomsV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLayoutItemRecommendedRoomsV4Binding>inflateInternal(inflater, R.layout.video_layout_item_recommended_rooms_v4, null, false, component);
  }

  public static VideoLayoutItemRecommendedRoomsV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutItemRecommendedRoomsV4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for
    // R.layout.video_layout_item_recommended_rooms_v4.
    return (VideoLayoutItemRecommendedRoomsV4Binding)bind(component, view, R.layout.video_layout_item_recommended_rooms_v4);
  }
}
