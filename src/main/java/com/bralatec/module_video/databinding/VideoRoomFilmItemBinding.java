/*
 * Gives typed access to the views of the video room film list item layout, so callers use fields
 * instead of looking views up by id. The constructor stores each resolved view in a final field.
 * The static inflate and bind methods hand the layout resource to the data binding library, which
 * builds the concrete subclass. The layout holds two parallel sets of views, plain and
 * Study-suffixed, each with its own container, image panel, cover, status, progress bar, duration,
 * name and play tag.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.AudioWaveView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

public abstract class VideoRoomFilmItemBinding extends ViewDataBinding {
  /**
   * All 25 view fields are final and set only in the constructor, so a binding refers to the same
   * view objects for its whole life.
   */
  @NonNull
  public final AudioWaveView awvFilm;

  @NonNull
  public final RImageView cover;

  @NonNull
  public final RImageView coverStudy;

  @NonNull
  public final PendantAvatarWrapperLayout imIvAdmin;

  @NonNull
  public final PendantAvatarWrapperLayout imIvUser1;

  @NonNull
  public final PendantAvatarWrapperLayout imIvUser2;

  @NonNull
  public final RelativeLayout imagePanel;

  @NonNull
  public final RelativeLayout imagePanelStudy;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RRelativeLayout layoutFilmContainer;

  @NonNull
  public final RRelativeLayout layoutRoot;

  @NonNull
  public final RRelativeLayout layoutStudyContainer;

  @NonNull
  public final ProgressBar pbFilmPlayingProgress;

  @NonNull
  public final ProgressBar pbFilmPlayingProgressStudy;

  @NonNull
  public final AppCompatRatingBar ratingFilmScore;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusStudy;

  @NonNull
  public final TextView tvFilmDuration;

  @NonNull
  public final TextView tvFilmDurationStudy;

  @NonNull
  public final TextView tvFilmName;

  @NonNull
  public final TextView tvFilmNameStudy;

  @NonNull
  public final TextView tvFilmSummary;

  @NonNull
  public final RTextView tvUserCount;

  @NonNull
  public final RRelativeLayout viewPlayTag;

  @NonNull
  public final RRelativeLayout viewPlayTagStudy;

  /**
   * The base class takes the binding component, the root view and the number of observed local
   * fields, and the 25 views follow in field order. Several parameters share a type, such as the
   * seven TextViews and the five RRelativeLayouts, so the subclass call must keep this exact
   * order: a swap still compiles but puts a view in the wrong field.
   */
  protected VideoRoomFilmItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioWaveView awvFilm, RImageView cover, RImageView coverStudy,
      PendantAvatarWrapperLayout imIvAdmin, PendantAvatarWrapperLayout imIvUser1,
      PendantAvatarWrapperLayout imIvUser2, RelativeLayout imagePanel,
      RelativeLayout imagePanelStudy, ImageView ivPlay, RRelativeLayout layoutFilmContainer,
      RRelativeLayout layoutRoot, RRelativeLayout layoutStudyContainer,
      ProgressBar pbFilmPlayingProgress, ProgressBar pbFilmPlayingProgressStudy,
      AppCompatRatingBar ratingFilmScore, TextView status, TextView statusStudy,
      TextView tvFilmDuration, TextView tvFilmDurationStudy, TextView tvFilmName,
      TextView tvFilmNameStudy, TextView tvFilmSummary, RTextView tvUserCount,
      RRelativeLayout viewPlayTag, RRelativeLayout viewPlayTagStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awvFilm = awvFilm;
    this.cover = cover;
    this.coverStudy = coverStudy;
    this.imIvAdmin = imIvAdmin;
    this.imIvUser1 = imIvUser1;
    this.imIvUser2 = imIvUser2;
    this.imagePanel = imagePanel;
    this.imagePanelStudy = imagePanelStudy;
    this.ivPlay = ivPlay;
    this.layoutFilmContainer = layoutFilmContainer;
    this.layoutRoot = layoutRoot;
    this.layoutStudyContainer = layoutStudyContainer;
    this.pbFilmPlayingProgress = pbFilmPlayingProgress;
    this.pbFilmPlayingProgressStudy = pbFilmPlayingProgressStudy;
    this.ratingFilmScore = ratingFilmScore;
    this.status = status;
    this.statusStudy = statusStudy;
    this.tvFilmDuration = tvFilmDuration;
    this.tvFilmDurationStudy = tvFilmDurationStudy;
    this.tvFilmName = tvFilmName;
    this.tvFilmNameStudy = tvFilmNameStudy;
    this.tvFilmSummary = tvFilmSummary;
    this.tvUserCount = tvUserCount;
    this.viewPlayTag = viewPlayTag;
    this.viewPlayTagStudy = viewPlayTagStudy;
  }

  @NonNull
  public static VideoRoomFilmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil holds, then inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and the layout
    // parameters written on its root element are not applied.
    return ViewDataBinding.<VideoRoomFilmItemBinding>inflateInternal(inflater, R.layout.video_room_film_item, null, false, component);
  }

  @NonNull
  public static VideoRoomFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies layout parameters, and attachToRoot alone decides whether the new
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.video_room_film_item and returns the binding the library
    // creates for it; the type argument only sets the static return type.
    return ViewDataBinding.<VideoRoomFilmItemBinding>inflateInternal(inflater, R.layout.video_room_film_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRoomFilmItemBinding bind(@NonNull View view) {
    // For a view tree that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomFilmItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for the given view and layout id, so the result
    // is cast to this class.
    return (VideoRoomFilmItemBinding)bind(component, view, R.layout.video_room_film_item);
  }
}
