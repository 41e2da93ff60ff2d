/*
 * Exposes the views of the video_activity_my_movie_record layout as typed final fields and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this one layout id, and every bind
 * overload ends in ViewDataBinding.bind. The shorter overloads only fill in
 * DataBindingUtil.getDefaultComponent() as the component argument.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_video.R;

public abstract class VideoActivityMyMovieRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Receives the five views already located by a subclass and keeps them; the parameter order
   * decides which view lands in which field, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected VideoActivityMyMovieRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, RadiusCardView radiusCardViewHome,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.radiusCardViewHome = radiusCardViewHome;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static VideoActivityMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies the layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityMyMovieRecordBinding>inflateInternal(inflater, R.layout.video_activity_my_movie_record, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<VideoActivityMyMovieRecordBinding>inflateInternal(inflater, R.layout.video_activity_my_movie_record, null, false, component);
  }

  public static VideoActivityMyMovieRecordBinding bind(@NonNull View view) {
    // Uses the default component, which may be null when none has been set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityMyMovieRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view inflated from video_activity_my_movie_record; the cast holds
    // only when the view really came from that layout.
    return (VideoActivityMyMovieRecordBinding)bind(component, view, R.layout.video_activity_my_movie_record);
  }
}
