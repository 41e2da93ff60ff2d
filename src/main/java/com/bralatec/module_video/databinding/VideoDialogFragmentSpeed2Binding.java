/*
 * Typed handle on the views of layout video_dialog_fragment_speed2, keeping its FrameLayout and
 * PickerView in final fields. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and each bind overload ends in the static ViewDataBinding.bind. Whichever path
 * is taken, the fields point at views already in one hierarchy. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() instead.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.pickerview.PickerView;
import com.bralatec.module_video.R;

public abstract class VideoDialogFragmentSpeed2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSpeed;

  @NonNull
  public final PickerView pickerViewSpeed;

  /**
   * Stores each view once; the fields are final and marked non-null, so callers can rely on them
   * for the binding's whole life.
   */
  protected VideoDialogFragmentSpeed2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSpeed, PickerView pickerViewSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSpeed = flSpeed;
    this.pickerViewSpeed = pickerViewSpeed;
  }

  @NonNull
  public static VideoDialogFragmentSpeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogFragmentSpeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<VideoDialogFragmentSpeed2Binding>inflateInternal(inflater, R.layout.video_dialog_fragment_speed2, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDialogFragmentSpeed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogFragmentSpeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params and the caller must
    // attach it.
    return ViewDataBinding.<VideoDialogFragmentSpeed2Binding>inflateInternal(inflater, R.layout.video_dialog_fragment_speed2, null, false, component);
  }

  public static VideoDialogFragmentSpeed2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDialogFragmentSpeed2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoDialogFragmentSpeed2Binding)bind(component, view, R.layout.video_dialog_fragment_speed2);
  }
}
