/*
 * Gives field access to five views of the video_fragment_film_lines layout: a refresh layout, its
 * RecyclerView, a key words container and two images. The inflate overloads create the tree, and
 * bind wraps one that already exists. Both kinds of factory end in the data binding library, which
 * returns the subclass registered for this layout. Non-deprecated overloads supply the default
 * component, which may be null.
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

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentFilmLinesBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivBookBg;

  @NonNull
  public final ImageView ivNoTog;

  @NonNull
  public final RLinearLayout llKeyWords;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters follow the alphabetical order of field names, ivBookBg first and refreshLayout
   * last. Two of them are image views, so swapping ivBookBg and ivNoTog would still compile but
   * bind the wrong view.
   */
  protected VideoFragmentFilmLinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivBookBg, ImageView ivNoTog, RLinearLayout llKeyWords,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookBg = ivBookBg;
    this.ivNoTog = ivNoTog;
    this.llKeyWords = llKeyWords;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static VideoFragmentFilmLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<VideoFragmentFilmLinesBinding>inflateInternal(inflater, R.layout.video_fragment_film_lines, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentFilmLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller then adds the returned root view to a container.
    return ViewDataBinding.<VideoFragmentFilmLinesBinding>inflateInternal(inflater, R.layout.video_fragment_film_lines, null, false, component);
  }

  public static VideoFragmentFilmLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentFilmLinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library selects the subclass from the layout id, so view must be the root of
    // video_fragment_film_lines.
    return (VideoFragmentFilmLinesBinding)bind(component, view, R.layout.video_fragment_film_lines);
  }
}
