/*
 * Exposes typed, non-null handles to the seventeen id-bearing views of a "watch now" list item
 * layout: image views, an AppCompat rating bar, text labels, a ShapeBlurView, a LinearLayout and
 * four PendantAvatarWrapperLayout avatars. Instances come only from the static inflate and bind
 * factories, which pass layout video_rv_item_watch_film_now_v4 to the library. The library then
 * builds the concrete subclass that assigns every field before the object is returned, so the
 * fields are ready as soon as a factory returns.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

import net.center.blurview.ShapeBlurView;

public abstract class VideoRvItemWatchFilmNowV4Binding extends ViewDataBinding {
  /**
   * Every field is final and never null once built, so an adapter can bind new data to these views
   * repeatedly without looking them up again.
   */
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ImageView ivVideoPlayTag;

  @NonNull
  public final RImageView ivVideoWatchFilmItemBg;

  @NonNull
  public final PendantAvatarWrapperLayout ivVideoWatchFilmRoomHost;

  /**
   * Watcher avatars here are numbered 0 to 2, while the room item binding numbers them 1 to 3, so
   * code shared between the two items has to map indexes separately for each binding.
   */
  @NonNull
  public final PendantAvatarWrapperLayout ivWatchItemWatchUser0;

  @NonNull
  public final PendantAvatarWrapperLayout ivWatchItemWatchUser1;

  @NonNull
  public final PendantAvatarWrapperLayout ivWatchItemWatchUser2;

  /**
   * parentContainer is a LinearLayout child found by id, not the item's root; the root is reached
   * through getRoot().
   */
  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final AppCompatRatingBar ratingBarWatchNow;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWatchItemNowName;

  @NonNull
  public final TextView tvWatchItemRoomType;

  @NonNull
  public final TextView tvWatchItemWatchDesc;

  @NonNull
  public final ShapeBlurView viewVideoWatchBottom;

  /**
   * Argument order is positional and must match the order used by the concrete subclass. Several
   * arguments share a type, such as the six TextViews and four avatar wrappers, so a swap compiles
   * silently and binds the wrong view.
   */
  protected VideoRvItemWatchFilmNowV4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAvatar, ImageView ivTarget, ImageView ivVideoPlayTag,
      RImageView ivVideoWatchFilmItemBg, PendantAvatarWrapperLayout ivVideoWatchFilmRoomHost,
      PendantAvatarWrapperLayout ivWatchItemWatchUser0,
      PendantAvatarWrapperLayout ivWatchItemWatchUser1,
      PendantAvatarWrapperLayout ivWatchItemWatchUser2, LinearLayout parentContainer,
      AppCompatRatingBar ratingBarWatchNow, TextView tvLevel, TextView tvTarget, TextView tvUserName,
      TextView tvWatchItemNowName, TextView tvWatchItemRoomType, TextView tvWatchItemWatchDesc,
      ShapeBlurView viewVideoWatchBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ivTarget = ivTarget;
    this.ivVideoPlayTag = ivVideoPlayTag;
    this.ivVideoWatchFilmItemBg = ivVideoWatchFilmItemBg;
    this.ivVideoWatchFilmRoomHost = ivVideoWatchFilmRoomHost;
    this.ivWatchItemWatchUser0 = ivWatchItemWatchUser0;
    this.ivWatchItemWatchUser1 = ivWatchItemWatchUser1;
    this.ivWatchItemWatchUser2 = ivWatchItemWatchUser2;
    this.parentContainer = parentContainer;
    this.ratingBarWatchNow = ratingBarWatchNow;
    this.tvLevel = tvLevel;
    this.tvTarget = tvTarget;
    this.tvUserName = tvUserName;
    this.tvWatchItemNowName = tvWatchItemNowName;
    this.tvWatchItemRoomType = tvWatchItemRoomType;
    this.tvWatchItemWatchDesc = tvWatchItemWatchDesc;
    this.viewVideoWatchBottom = viewVideoWatchBottom;
  }

  @NonNull
  public static VideoRvItemWatchFilmNowV4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the overload an adapter normally calls with the
    // parent it received.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRvItemWatchFilmNowV4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<VideoRvItemWatchFilmNowV4Binding>inflateInternal(inflater, R.layout.video_rv_item_watch_film_now_v4, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRvItemWatchFilmNowV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRvItemWatchFilmNowV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the item root's declared layout params are not resolved against a parent
    // while inflating.
    return ViewDataBinding.<VideoRvItemWatchFilmNowV4Binding>inflateInternal(inflater, R.layout.video_rv_item_watch_film_now_v4, null, false, component);
  }

  public static VideoRvItemWatchFilmNowV4Binding bind(@NonNull View view) {
    // Wraps a tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRvItemWatchFilmNowV4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from video_rv_item_watch_film_now_v4; a tree from
    // another layout does not yield this binding type.
    return (VideoRvItemWatchFilmNowV4Binding)bind(component, view, R.layout.video_rv_item_watch_film_now_v4);
  }
}
