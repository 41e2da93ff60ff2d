/*
 * Binds the video_activity_my_movie_record_v2 layout, holding two images, a card, a tab layout and
 * a ViewPager2 as final fields, and creates the binding either by inflating that layout or by
 * wrapping an existing view. The factories without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_video.R;

public abstract class VideoActivityMyMovieRecordV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * A subclass must pass the views in this parameter order, since each argument is stored into the
   * field at the same position.
   */
  protected VideoActivityMyMovieRecordV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivReturn,
      RadiusCardView radiusCardViewHome, TabLayout tabLayout, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivReturn = ivReturn;
    this.radiusCardViewHome = radiusCardViewHome;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static VideoActivityMyMovieRecordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree joins root; when false, a non-null root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyMovieRecordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityMyMovieRecordV2Binding>inflateInternal(inflater, R.layout.video_activity_my_movie_record_v2, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityMyMovieRecordV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyMovieRecordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // somewhere itself.
    return ViewDataBinding.<VideoActivityMyMovieRecordV2Binding>inflateInternal(inflater, R.layout.video_activity_my_movie_record_v2, null, false, component);
  }

  public static VideoActivityMyMovieRecordV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityMyMovieRecordV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from video_activity_my_movie_record_v2, because
    // the lookup is keyed by that layout id.
    return (VideoActivityMyMovieRecordV2Binding)bind(component, view, R.layout.video_activity_my_movie_record_v2);
  }
}
