/*
 * Gives typed, non-null access to the views of the favourite-lines item layout: a marker image, a
 * row container, the time and two line texts, and a sync view. The references are set once, in the
 * protected constructor, by a concrete subclass that has already located the views. The static
 * inflate and bind overloads are the entry points. The short forms supply DataBindingUtil's
 * default component and delegate to the component-taking forms, which go through ViewDataBinding
 * with this layout's resource id.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.WordTextView;
import com.bralatec.module_video.R;

public abstract class VideoLayoutDramaFavLinesItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLineFavMarker;

  @NonNull
  public final RLinearLayout llLinesItem;

  @NonNull
  public final RTextView tvDramaLineCn;

  @NonNull
  public final WordTextView tvDramaLineEn;

  @NonNull
  public final RTextView tvDramaLineTime;

  @NonNull
  public final RView viewSync;

  /**
   * The subclass locates each view first and passes it in here; _localFieldCount tells the
   * superclass how many observable fields to track.
   */
  protected VideoLayoutDramaFavLinesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLineFavMarker, RLinearLayout llLinesItem,
      RTextView tvDramaLineCn, WordTextView tvDramaLineEn, RTextView tvDramaLineTime,
      RView viewSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLineFavMarker = ivLineFavMarker;
    this.llLinesItem = llLinesItem;
    this.tvDramaLineCn = tvDramaLineCn;
    this.tvDramaLineEn = tvDramaLineEn;
    this.tvDramaLineTime = tvDramaLineTime;
    this.viewSync = viewSync;
  }

  @NonNull
  public static VideoLayoutDramaFavLinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, so callers that don't set one need not
    // pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutDramaFavLinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.video_layout_drama_fav_lines_item under root and returns its binding; with
    // attachToRoot false, root only supplies layout params and the caller must add the view
    // itself.
    return ViewDataBinding.<VideoLayoutDramaFavLinesItemBinding>inflateInternal(inflater, R.layout.video_layout_drama_fav_lines_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutDramaFavLinesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutDramaFavLinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned detached and without parent-derived
    // layout params, for example for adapters that attach rows later.
    return ViewDataBinding.<VideoLayoutDramaFavLinesItemBinding>inflateInternal(inflater, R.layout.video_layout_drama_fav_lines_item, null, false, component);
  }

  public static VideoLayoutDramaFavLinesItemBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutDramaFavLinesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id, so that the binding
    // created for it is this type.
    return (VideoLayoutDramaFavLinesItemBinding)bind(component, view, R.layout.video_layout_drama_fav_lines_item);
  }
}
