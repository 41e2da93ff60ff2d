/*
 * Exposes typed, non-null handles to the eighteen id-bearing views of a room list item layout:
 * image views, an AppCompat rating bar, text labels, a ShapeBlurView, a LinearLayout container and
 * four PendantAvatarWrapperLayout avatars. Callers get an instance through inflate, which builds
 * the tree from video_rv_item_room_v2, or through bind, which wraps a tree built elsewhere. In
 * both cases the library constructs the concrete subclass, which fills these fields from the
 * layout's ids before any caller can read them.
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
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

import net.center.blurview.ShapeBlurView;

public abstract class VideoRvItemRoomV2Binding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so a holder can cache this object
   * and reuse the same view handles each time its row is rebound.
   */
  @NonNull
  public final FrameLayout flAvatar;

  /**
   * The three watcher avatar slots are separate fields rather than a list, so code that fills
   * watchers has to address each one by name and handle fewer than three entries itself.
   */
  @NonNull
  public final PendantAvatarWrapperLayout ivFilmWatchUser1;

  @NonNull
  public final PendantAvatarWrapperLayout ivFilmWatchUser2;

  @NonNull
  public final PendantAvatarWrapperLayout ivFilmWatchUser3;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final RImageView ivVideoFilmCover;

  @NonNull
  public final ImageView ivVideoPlayTag;

  @NonNull
  public final PendantAvatarWrapperLayout ivVideoRoomHost;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView tvFilmWatchUserInfo;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoFilmName;

  @NonNull
  public final TextView tvWatchItemRoomType;

  @NonNull
  public final RView videoRview;

  @NonNull
  public final ShapeBlurView viewVideoWatchBottom;

  @NonNull
  public final LinearLayout viewVideoWatchUserContainer;

  /**
   * Arguments are positional and must match the order in which the subclass passes its cast views.
   * Swapping two arguments of the same type, such as two TextViews, still compiles but binds the
   * wrong labels.
   */
  protected VideoRvItemRoomV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAvatar, PendantAvatarWrapperLayout ivFilmWatchUser1,
      PendantAvatarWrapperLayout ivFilmWatchUser2, PendantAvatarWrapperLayout ivFilmWatchUser3,
      ImageView ivTarget, RImageView ivVideoFilmCover, ImageView ivVideoPlayTag,
      PendantAvatarWrapperLayout ivVideoRoomHost, AppCompatRatingBar ratingBar,
      TextView tvFilmWatchUserInfo, TextView tvLevel, TextView tvTarget, TextView tvUserName,
      TextView tvVideoFilmName, TextView tvWatchItemRoomType, RView videoRview,
      ShapeBlurView viewVideoWatchBottom, LinearLayout viewVideoWatchUserContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ivFilmWatchUser1 = ivFilmWatchUser1;
    this.ivFilmWatchUser2 = ivFilmWatchUser2;
    this.ivFilmWatchUser3 = ivFilmWatchUser3;
    this.ivTarget = ivTarget;
    this.ivVideoFilmCover = ivVideoFilmCover;
    this.ivVideoPlayTag = ivVideoPlayTag;
    this.ivVideoRoomHost = ivVideoRoomHost;
    this.ratingBar = ratingBar;
    this.tvFilmWatchUserInfo = tvFilmWatchUserInfo;
    this.tvLevel = tvLevel;
    this.tvTarget = tvTarget;
    this.tvUserName = tvUserName;
    this.tvVideoFilmName = tvVideoFilmName;
    this.tvWatchItemRoomType = tvWatchItemRoomType;
    this.videoRview = videoRview;
    this.viewVideoWatchBottom = viewVideoWatchBottom;
    this.viewVideoWatchUserContainer = viewVideoWatchUserContainer;
  }

  @NonNull
  public static VideoRvItemRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers in an adapter need only the inflater, the parent and
    // the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRvItemRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller must add the
    // returned view itself, which is what a RecyclerView adapter expects.
    return ViewDataBinding.<VideoRvItemRoomV2Binding>inflateInternal(inflater, R.layout.video_rv_item_room_v2, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRvItemRoomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRvItemRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout params unresolved, so sizing declared on the item's
    // root element has no parent to be measured against.
    return ViewDataBinding.<VideoRvItemRoomV2Binding>inflateInternal(inflater, R.layout.video_rv_item_room_v2, null, false, component);
  }

  public static VideoRvItemRoomV2Binding bind(@NonNull View view) {
    // Wraps an existing tree; no inflation happens, so this is the path for views already created
    // from the room item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRvItemRoomV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from video_rv_item_room_v2; a tree from another
    // layout does not yield this binding type.
    return (VideoRvItemRoomV2Binding)bind(component, view, R.layout.video_rv_item_room_v2);
  }
}
