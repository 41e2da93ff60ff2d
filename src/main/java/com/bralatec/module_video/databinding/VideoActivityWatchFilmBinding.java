/*
 * Holds the views of the video_activity_watch_film layout, namely a back image, a top
 * LinearLayout, a TabLayout and a MyViewPager2, as final fields, and creates the binding either by
 * inflating that layout or by wrapping a view already inflated from it. Each inflate overload
 * reaches ViewDataBinding.inflateInternal and each bind overload reaches ViewDataBinding.bind with
 * this one layout id; the forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.module_video.R;

public abstract class VideoActivityWatchFilmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoNavBack;

  @NonNull
  public final LinearLayout llVideoTop;

  @NonNull
  public final TabLayout tbVideoTopNav;

  @NonNull
  public final MyViewPager2 vp2VideoWatchFilm;

  /**
   * A subclass supplies the four views in this order, and each is kept in the field at the same
   * position.
   */
  protected VideoActivityWatchFilmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVideoNavBack, LinearLayout llVideoTop,
      TabLayout tbVideoTopNav, MyViewPager2 vp2VideoWatchFilm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoNavBack = ivVideoNavBack;
    this.llVideoTop = llVideoTop;
    this.tbVideoTopNav = tbVideoTopNav;
    this.vp2VideoWatchFilm = vp2VideoWatchFilm;
  }

  @NonNull
  public static VideoActivityWatchFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the tree is added to root; if false, a non-null root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityWatchFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityWatchFilmBinding>inflateInternal(inflater, R.layout.video_activity_watch_film, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityWatchFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityWatchFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<VideoActivityWatchFilmBinding>inflateInternal(inflater, R.layout.video_activity_watch_film, null, false, component);
  }

  public static VideoActivityWatchFilmBinding bind(@NonNull View view) {
    // The default component may be null when none has been set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityWatchFilmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from video_activity_watch_film, the layout id used for
    // the lookup.
    return (VideoActivityWatchFilmBinding)bind(component, view, R.layout.video_activity_watch_film);
  }
}
