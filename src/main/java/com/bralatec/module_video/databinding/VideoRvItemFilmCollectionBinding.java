/*
 * Holds typed references to the three views of the film collection list item layout and offers
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Each factory ends in the library's inflateInternal or bind call with the same layout
 * id. When no component is passed, it uses the app-wide default binding component, so every
 * returned object wraps exactly one view tree.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_video.R;

public abstract class VideoRvItemFilmCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivFilmBg;

  @NonNull
  public final ImageView ivPlayIcom;

  @NonNull
  public final TextView tvFilmName;

  /**
   * The views arrive already cast by a concrete subclass. _localFieldCount tells the base class
   * how many observable fields it must track for change listeners.
   */
  protected VideoRvItemFilmCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivFilmBg, ImageView ivPlayIcom, TextView tvFilmName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilmBg = ivFilmBg;
    this.ivPlayIcom = ivPlayIcom;
    this.tvFilmName = tvFilmName;
  }

  @NonNull
  public static VideoRvItemFilmCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The layout params of the item's root element are resolved against root here, whether or not
    // attachToRoot adds the item to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRvItemFilmCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoRvItemFilmCollectionBinding>inflateInternal(inflater, R.layout.video_rv_item_film_collection, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRvItemFilmCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRvItemFilmCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached and its declared
    // layout params are not resolved against any parent.
    return ViewDataBinding.<VideoRvItemFilmCollectionBinding>inflateInternal(inflater, R.layout.video_rv_item_film_collection, null, false, component);
  }

  /**
   * Wraps a view tree built from video_rv_item_film_collection without inflating it again; the
   * cast assumes the view came from that layout.
   */
  public static VideoRvItemFilmCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRvItemFilmCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoRvItemFilmCollectionBinding)bind(component, view, R.layout.video_rv_item_film_collection);
  }
}
