/*
 * Declares the view handles for the drama detail layout and the static entry points that produce
 * them. Each inflate overload ends in inflateInternal with R.layout.video_activity_drama_detail,
 * and each bind overload casts the result of binding an existing view against that same layout.
 * The overloads without a component pass DataBindingUtil's default component. Subclasses supply
 * the views through the protected constructor, which stores them in final fields, so the handles
 * never change after construction.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.MyViewPager2;
import com.bralatec.module_video.widget.ContextVideoView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoActivityDramaDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVideoDetailTitle;

  @NonNull
  public final ImageView ivLastEpisode;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivVideoDetailMore;

  @NonNull
  public final ImageView ivVideoDetailNavBack;

  @NonNull
  public final LinearLayout layoutActionReward;

  @NonNull
  public final LinearLayout llLastEpisode;

  @NonNull
  public final LinearLayout llPlayNext;

  @NonNull
  public final TabLayout tlVideoDetail;

  @NonNull
  public final TextView tvVideoDetailTitle;

  @NonNull
  public final ContextVideoView videoViewPlayer;

  @NonNull
  public final MyViewPager2 vp2DramaDetail;

  /**
   * The local field count goes to the base class, and the thirteen views follow in field order,
   * not layout order, so a subclass must pass each cast view in exactly this position.
   */
  protected VideoActivityDramaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flVideoDetailTitle, ImageView ivLastEpisode, ImageView ivNotes, ImageView ivPlayNext, ImageView ivVideoDetailMore, ImageView ivVideoDetailNavBack, LinearLayout layoutActionReward, LinearLayout llLastEpisode, LinearLayout llPlayNext, TabLayout tlVideoDetail, TextView tvVideoDetailTitle, ContextVideoView videoViewPlayer, MyViewPager2 vp2DramaDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoDetailTitle = flVideoDetailTitle;
    this.ivLastEpisode = ivLastEpisode;
    this.ivNotes = ivNotes;
    this.ivPlayNext = ivPlayNext;
    this.ivVideoDetailMore = ivVideoDetailMore;
    this.ivVideoDetailNavBack = ivVideoDetailNavBack;
    this.layoutActionReward = layoutActionReward;
    this.llLastEpisode = llLastEpisode;
    this.llPlayNext = llPlayNext;
    this.tlVideoDetail = tlVideoDetail;
    this.tvVideoDetailTitle = tvVideoDetailTitle;
    this.videoViewPlayer = videoViewPlayer;
    this.vp2DramaDetail = vp2DramaDetail;
  }

  @NonNull
  public static VideoActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Used when the caller has a parent; attachToRoot decides whether the inflated root is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component given here is handed to inflateInternal together with the layout id; the
    // overload above reaches this path with the default component.
    return ViewDataBinding.<VideoActivityDramaDetailBinding>inflateInternal(inflater, R.layout.video_activity_drama_detail, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root is created detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<VideoActivityDramaDetailBinding>inflateInternal(inflater, R.layout.video_activity_drama_detail, null, false, component);
  }

  public static VideoActivityDramaDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityDramaDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of video_activity_drama_detail; bind receives that layout
    // id so the matching binding class is chosen.
    return (VideoActivityDramaDetailBinding)bind(component, view, R.layout.video_activity_drama_detail);
  }
}
