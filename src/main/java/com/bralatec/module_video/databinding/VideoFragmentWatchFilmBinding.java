/*
 * Provides typed references to the four views of the video_fragment_watch_film layout: a back
 * image, a top LinearLayout, a TabLayout and a MyViewPager2. Instances are made by inflating the
 * layout through a static inflate method or by binding a view already inflated from it. Each route
 * passes the layout's resource id to a ViewDataBinding helper, which creates the concrete binding
 * and fills the fields. The overloads without a component argument use DataBindingUtil's default
 * component.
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

/**
 * The class is abstract because a subclass locates the views and supplies them through the
 * protected constructor.
 */
public abstract class VideoFragmentWatchFilmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoNavBack;

  @NonNull
  public final LinearLayout llVideoTop;

  /**
   * Nothing in this class connects tbVideoTopNav to vp2VideoWatchFilm, so the caller must link the
   * tabs to the pages.
   */
  @NonNull
  public final TabLayout tbVideoTopNav;

  @NonNull
  public final MyViewPager2 vp2VideoWatchFilm;

  /**
   * Each field is assigned once from the arguments; the argument order has to match the subclass's
   * constructor call.
   */
  protected VideoFragmentWatchFilmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVideoNavBack, LinearLayout llVideoTop,
      TabLayout tbVideoTopNav, MyViewPager2 vp2VideoWatchFilm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoNavBack = ivVideoNavBack;
    this.llVideoTop = llVideoTop;
    this.tbVideoTopNav = tbVideoTopNav;
    this.vp2VideoWatchFilm = vp2VideoWatchFilm;
  }

  @NonNull
  public static VideoFragmentWatchFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated overload called with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentWatchFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; when false, root only shapes
    // its layout parameters.
    return ViewDataBinding.<VideoFragmentWatchFilmBinding>inflateInternal(inflater, R.layout.video_fragment_watch_film, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentWatchFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentWatchFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view before it is
    // shown.
    return ViewDataBinding.<VideoFragmentWatchFilmBinding>inflateInternal(inflater, R.layout.video_fragment_watch_film, null, false, component);
  }

  public static VideoFragmentWatchFilmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentWatchFilmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from video_fragment_watch_film, because the layout id
    // decides which binding type is returned.
    return (VideoFragmentWatchFilmBinding)bind(component, view, R.layout.video_fragment_watch_film);
  }
}
