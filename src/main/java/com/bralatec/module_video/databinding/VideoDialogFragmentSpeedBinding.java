/*
 * Typed handle on layout video_dialog_fragment_speed, keeping references to an ImageView, an
 * RLinearLayout and a RecyclerView. Construction only stores these views. Inflating goes through
 * ViewDataBinding.inflateInternal and attaching to an existing view goes through the static
 * ViewDataBinding.bind, both keyed by the same layout id, with
 * DataBindingUtil.getDefaultComponent() supplied when no component is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_video.R;

public abstract class VideoDialogFragmentSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSpeedClose;

  @NonNull
  public final RLinearLayout llSpeedTop;

  @NonNull
  public final RecyclerView rvVideoSpeed;

  /**
   * Takes the three views in field order; they are final, so pointing at another hierarchy needs a
   * new binding.
   */
  protected VideoDialogFragmentSpeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSpeedClose, RLinearLayout llSpeedTop,
      RecyclerView rvVideoSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpeedClose = ivSpeedClose;
    this.llSpeedTop = llSpeedTop;
    this.rvVideoSpeed = rvVideoSpeed;
  }

  @NonNull
  public static VideoDialogFragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogFragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoDialogFragmentSpeedBinding>inflateInternal(inflater, R.layout.video_dialog_fragment_speed, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDialogFragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogFragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and has no
    // parent layout params until the caller adds it.
    return ViewDataBinding.<VideoDialogFragmentSpeedBinding>inflateInternal(inflater, R.layout.video_dialog_fragment_speed, null, false, component);
  }

  public static VideoDialogFragmentSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDialogFragmentSpeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of video_dialog_fragment_speed; the base class picks the binding class
    // from the layout id, and the cast narrows it to this type.
    return (VideoDialogFragmentSpeedBinding)bind(component, view, R.layout.video_dialog_fragment_speed);
  }
}
