/*
 * Wraps the vlog_video_play_activity layout, which exposes no child view fields, only the root.
 * The inflate overloads without a component forward DataBindingUtil's default component to
 * deprecated ones that call ViewDataBinding.inflateInternal with this layout id. The bind methods
 * wrap a view that is already inflated.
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

public abstract class VlogVideoPlayActivityBinding extends ViewDataBinding {
  /**
   * Passes everything to ViewDataBinding, since there are no views of its own to store.
   */
  protected VlogVideoPlayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VlogVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result joins root. Otherwise root only sets layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VlogVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the layout and the binding class created for it.
    return ViewDataBinding.<VlogVideoPlayActivityBinding>inflateInternal(inflater, R.layout.vlog_video_play_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VlogVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VlogVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false produce a detached view tree.
    return ViewDataBinding.<VlogVideoPlayActivityBinding>inflateInternal(inflater, R.layout.vlog_video_play_activity, null, false, component);
  }

  public static VlogVideoPlayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VlogVideoPlayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout. The cast depends on the id matching.
    return (VlogVideoPlayActivityBinding)bind(component, view, R.layout.vlog_video_play_activity);
  }
}
