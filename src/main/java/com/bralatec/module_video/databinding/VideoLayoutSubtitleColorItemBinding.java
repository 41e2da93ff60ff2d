/*
 * Gives typed access to the subtitle color item layout: a check-mark ImageView, an RFrameLayout, a
 * SubtitleItemFrameLayout wrapper and the color label TextView. All four views come from the
 * subclass constructor and are kept in final non-null fields. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.video_layout_subtitle_color_item. The bind
 * overloads cast the base bind result for that id. When no component is given,
 * DataBindingUtil.getDefaultComponent is used.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.bralatec.module_video.ui.dialog.SubtitleItemFrameLayout;
import com.ruffian.library.widget.RFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoLayoutSubtitleColorItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTargetCheckMark;

  @NonNull
  public final RFrameLayout layoutItemRoot;

  /**
   * VideoLayoutSubtitleColorItemBindingImpl fills this field with the layout's root view, slot 0,
   * not with a child.
   */
  @NonNull
  public final SubtitleItemFrameLayout layoutItemRootWrapper;

  @NonNull
  public final TextView tvSettingColor;

  /**
   * The view arguments follow the field order; the Impl passes bindings[3], [1], [0] and [2] in
   * that order.
   */
  protected VideoLayoutSubtitleColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTargetCheckMark, RFrameLayout layoutItemRoot, SubtitleItemFrameLayout layoutItemRootWrapper, TextView tvSettingColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTargetCheckMark = ivTargetCheckMark;
    this.layoutItemRoot = layoutItemRoot;
    this.layoutItemRootWrapper = layoutItemRootWrapper;
    this.tvSettingColor = tvSettingColor;
  }

  @NonNull
  public static VideoLayoutSubtitleColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutSubtitleColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the optional parent and attach choice, returning the binding rather than the
    // view.
    return ViewDataBinding.<VideoLayoutSubtitleColorItemBinding>inflateInternal(inflater, R.layout.video_layout_subtitle_color_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutSubtitleColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutSubtitleColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent-resolved
    // layout params.
    return ViewDataBinding.<VideoLayoutSubtitleColorItemBinding>inflateInternal(inflater, R.layout.video_layout_subtitle_color_item, null, false, component);
  }

  public static VideoLayoutSubtitleColorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutSubtitleColorItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoLayoutSubtitleColorItemBinding)bind(component, view, R.layout.video_layout_subtitle_color_item);
  }
}
