/*
 * Holds typed, non-null references to the views of one dialogue-line row: a container, Chinese and
 * English line texts, a time label, a play-hint view and a sync view. The protected constructor
 * stores them once. VideoLayoutDramaLinesItemBindingImpl supplies the views, and it also keeps the
 * root LinearLayout privately. The static factories inflate R.layout.video_layout_drama_lines_item
 * or bind to a view inflated from it. Unlike the favourite-lines bindings, this one has no marker
 * image. Instead it has a plain View play hint.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.WordTextView;
import com.bralatec.module_video.R;

public abstract class VideoLayoutDramaLinesItemBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout llLinesItem;

  @NonNull
  public final RTextView tvDramaLineCn;

  @NonNull
  public final WordTextView tvDramaLineEn;

  @NonNull
  public final RTextView tvDramaLineTime;

  @NonNull
  public final View viewDramaLinePlayHint;

  @NonNull
  public final RView viewSync;

  /**
   * Parameter order fixes which located view lands in which field, so a subclass must pass them in
   * exactly this order.
   */
  protected VideoLayoutDramaLinesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout llLinesItem, RTextView tvDramaLineCn,
      WordTextView tvDramaLineEn, RTextView tvDramaLineTime, View viewDramaLinePlayHint,
      RView viewSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLinesItem = llLinesItem;
    this.tvDramaLineCn = tvDramaLineCn;
    this.tvDramaLineEn = tvDramaLineEn;
    this.tvDramaLineTime = tvDramaLineTime;
    this.viewDramaLinePlayHint = viewDramaLinePlayHint;
    this.viewSync = viewSync;
  }

  @NonNull
  public static VideoLayoutDramaLinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutDramaLinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the lines-item layout id and returns the binding; the generic type argument fixes
    // the return type of inflateInternal.
    return ViewDataBinding.<VideoLayoutDramaLinesItemBinding>inflateInternal(inflater, R.layout.video_layout_drama_lines_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutDramaLinesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutDramaLinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a view that is not attached to any parent, so any layout params must be set by the
    // caller or its container.
    return ViewDataBinding.<VideoLayoutDramaLinesItemBinding>inflateInternal(inflater, R.layout.video_layout_drama_lines_item, null, false, component);
  }

  public static VideoLayoutDramaLinesItemBinding bind(@NonNull View view) {
    // Binds an existing lines-item view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutDramaLinesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding class is made, so the view must come from
    // this layout for the cast to succeed.
    return (VideoLayoutDramaLinesItemBinding)bind(component, view, R.layout.video_layout_drama_lines_item);
  }
}
