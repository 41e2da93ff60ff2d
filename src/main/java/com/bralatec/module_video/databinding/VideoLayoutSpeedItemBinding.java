/*
 * Gives typed access to the playback-speed item layout: an RLinearLayout and the TextView for the
 * speed name. The constructor takes both views from a subclass and keeps them in final fields. The
 * inflate overloads pass R.layout.video_layout_speed_item to ViewDataBinding.inflateInternal. The
 * bind overloads cast the base bind result for that id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ruffian.library.widget.RLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoLayoutSpeedItemBinding extends ViewDataBinding {
  /**
   * Marked non-null; it is set once in the constructor and never changes.
   */
  @NonNull
  public final RLinearLayout rllSpeedItem;

  @NonNull
  public final TextView tvSpeedName;

  /**
   * The subclass passes the views in this order; swapping the arguments would bind the wrong
   * views, since both are positional.
   */
  protected VideoLayoutSpeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RLinearLayout rllSpeedItem, TextView tvSpeedName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rllSpeedItem = rllSpeedItem;
    this.tvSpeedName = tvSpeedName;
  }

  @NonNull
  public static VideoLayoutSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; the binding is returned either way.
    return ViewDataBinding.<VideoLayoutSpeedItemBinding>inflateInternal(inflater, R.layout.video_layout_speed_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached.
    return ViewDataBinding.<VideoLayoutSpeedItemBinding>inflateInternal(inflater, R.layout.video_layout_speed_item, null, false, component);
  }

  public static VideoLayoutSpeedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutSpeedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoLayoutSpeedItemBinding)bind(component, view, R.layout.video_layout_speed_item);
  }
}
