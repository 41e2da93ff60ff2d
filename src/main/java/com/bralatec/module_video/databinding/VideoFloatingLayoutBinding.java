/*
 * Gives typed access to the four views of the video_floating_layout layout: a background image, a
 * cover image, a play-flag image and a plain close view. The inflate overloads create the views
 * from the layout resource through ViewDataBinding.inflateInternal, while the bind overloads wrap
 * a tree that is already inflated. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart.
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

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.FloatingImageView;

public abstract class VideoFloatingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFloatingRoomBackground;

  @NonNull
  public final RImageView ivFloatingRoomCover;

  @NonNull
  public final FloatingImageView ivFloatingRoomPlayFlag;

  @NonNull
  public final View viewFloatingRoomClose;

  /**
   * The subclass must pass the views in exactly this parameter order; _localFieldCount is the
   * number of observable fields the base class will track.
   */
  protected VideoFloatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFloatingRoomBackground, RImageView ivFloatingRoomCover,
      FloatingImageView ivFloatingRoomPlayFlag, View viewFloatingRoomClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFloatingRoomBackground = ivFloatingRoomBackground;
    this.ivFloatingRoomCover = ivFloatingRoomCover;
    this.ivFloatingRoomPlayFlag = ivFloatingRoomPlayFlag;
    this.viewFloatingRoomClose = viewFloatingRoomClose;
  }

  /**
   * The root argument only supplies layout parameters unless attachToRoot is true, in which case
   * the inflated layout is also added to it.
   */
  @NonNull
  public static VideoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoFloatingLayoutBinding>inflateInternal(inflater, R.layout.video_floating_layout, root, attachToRoot, component);
  }

  /**
   * Inflation with no parent, so the caller must attach the returned root view and set its layout
   * parameters itself.
   */
  @NonNull
  public static VideoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoFloatingLayoutBinding>inflateInternal(inflater, R.layout.video_floating_layout, null, false, component);
  }

  /**
   * The view must come from video_floating_layout, because the result of the base lookup is cast
   * to this type.
   */
  public static VideoFloatingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFloatingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoFloatingLayoutBinding)bind(component, view, R.layout.video_floating_layout);
  }
}
