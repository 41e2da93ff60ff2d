/*
 * Typed handle on layout video_dialog_fragment_speed3, holding its FrameLayout and its
 * LinearLayout in final fields set once at construction. All three inflate overloads and both bind
 * overloads funnel into the base class with the same layout id, which ties a built instance to
 * that layout. The shorter overloads supply DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoDialogFragmentSpeed3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSpeed;

  @NonNull
  public final LinearLayout layoutFullscreenRate;

  protected VideoDialogFragmentSpeed3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSpeed, LinearLayout layoutFullscreenRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSpeed = flSpeed;
    this.layoutFullscreenRate = layoutFullscreenRate;
  }

  @NonNull
  public static VideoDialogFragmentSpeed3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogFragmentSpeed3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding in one step; attachToRoot decides whether the new
    // view is also added to root, which otherwise only lends layout params.
    return ViewDataBinding.<VideoDialogFragmentSpeed3Binding>inflateInternal(inflater, R.layout.video_dialog_fragment_speed3, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDialogFragmentSpeed3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogFragmentSpeed3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoDialogFragmentSpeed3Binding>inflateInternal(inflater, R.layout.video_dialog_fragment_speed3, null, false, component);
  }

  public static VideoDialogFragmentSpeed3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDialogFragmentSpeed3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view that already exists; the cast holds only if view is the root of
    // video_dialog_fragment_speed3, since the layout id picks the binding class.
    return (VideoDialogFragmentSpeed3Binding)bind(component, view, R.layout.video_dialog_fragment_speed3);
  }
}
