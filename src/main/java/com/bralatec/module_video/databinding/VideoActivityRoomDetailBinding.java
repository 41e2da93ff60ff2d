/*
 * Holds the views of the video_activity_room_detail layout as final, non-null fields and creates
 * the binding by inflating that layout or by wrapping an existing view. The fields cover a title
 * bar, a ContextVideoView player with its wrapper layouts, a TabLayoutEx with episode buttons, a
 * MyViewPager2 pager and a chat-group panel with three user images. The shown subclass
 * VideoActivityRoomDetailBindingImpl fills every field from a bindings array and passes them
 * through the protected constructor. All inflate and bind factories route to ViewDataBinding with
 * the layout id R.layout.video_activity_room_detail, and the short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.TabLayoutEx;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.BackgroundFrameLayout;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.ContextVideoView;
import com.bralatec.module_video.widget.ResizeLinearLayout;

public abstract class VideoActivityRoomDetailBinding extends ViewDataBinding {
  @NonNull
  public final BackgroundFrameLayout flVideoDetailTitle;

  /**
   * Typed as plain View, unlike the other image fields, so code that needs ImageView methods must
   * cast it first.
   */
  @NonNull
  public final View ivChatGroupCover;

  @NonNull
  public final ImageView ivChatGroupCoverCover;

  @NonNull
  public final RImageView ivGroupUser1;

  @NonNull
  public final RImageView ivGroupUser2;

  @NonNull
  public final RImageView ivGroupUser3;

  @NonNull
  public final ImageView ivLastEpisode;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivTitleClose;

  @NonNull
  public final ImageView ivVideoDetailMore;

  @NonNull
  public final ImageView ivVideoDetailNavBack;

  @NonNull
  public final RConstraintLayout layoutChatGroupRoot;

  @NonNull
  public final LinearLayout layoutChatGroupUsers;

  @NonNull
  public final LinearLayoutCompat layoutContainerParent;

  @NonNull
  public final LinearLayout layoutRelatedChatGroupParent;

  /**
   * VideoActivityRoomDetailBindingImpl passes bindings[0] here, the root of the inflated tree, so
   * this is the same view as getRoot().
   */
  @NonNull
  public final ResizeLinearLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final RLinearLayout llLastEpisode;

  @NonNull
  public final RLinearLayout llPlayNext;

  @NonNull
  public final TabLayoutEx tlVideoDetail;

  @NonNull
  public final RTextView tvActionJoinChatGroup;

  @NonNull
  public final TextView tvChatGroupTitle;

  @NonNull
  public final TextView tvLayoutGroupAdTitle;

  @NonNull
  public final TextView tvVideoDetailSubtitle;

  @NonNull
  public final TextView tvVideoDetailTitle;

  /**
   * The one view of type ContextVideoView; the Impl takes it from bindings[11].
   */
  @NonNull
  public final ContextVideoView videoViewPlayer;

  @NonNull
  public final FrameLayout videoViewPlayerGrand;

  @NonNull
  public final ConstraintLayout videoViewPlayerParent;

  /**
   * Filled from bindings[18], while its wrapper vpRoomDetailContentWrapper comes from
   * bindings[17].
   */
  @NonNull
  public final MyViewPager2 vp2RoomDetail;

  @NonNull
  public final FrameLayout vpRoomDetailContentWrapper;

  /**
   * VideoActivityRoomDetailBindingImpl calls this with positional casts of its bindings array, so
   * reordering, adding or removing a parameter here must be matched there, or the wrong view lands
   * in a field or a ClassCastException is thrown.
   */
  protected VideoActivityRoomDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackgroundFrameLayout flVideoDetailTitle, View ivChatGroupCover,
      ImageView ivChatGroupCoverCover, RImageView ivGroupUser1, RImageView ivGroupUser2,
      RImageView ivGroupUser3, ImageView ivLastEpisode, ImageView ivNotes, ImageView ivPlayNext,
      ImageView ivTitleClose, ImageView ivVideoDetailMore, ImageView ivVideoDetailNavBack,
      RConstraintLayout layoutChatGroupRoot, LinearLayout layoutChatGroupUsers,
      LinearLayoutCompat layoutContainerParent, LinearLayout layoutRelatedChatGroupParent,
      ResizeLinearLayout layoutRoot, RelativeLayout layoutTitleBar, RLinearLayout llLastEpisode,
      RLinearLayout llPlayNext, TabLayoutEx tlVideoDetail, RTextView tvActionJoinChatGroup,
      TextView tvChatGroupTitle, TextView tvLayoutGroupAdTitle, TextView tvVideoDetailSubtitle,
      TextView tvVideoDetailTitle, ContextVideoView videoViewPlayer,
      FrameLayout videoViewPlayerGrand, ConstraintLayout videoViewPlayerParent,
      MyViewPager2 vp2RoomDetail, FrameLayout vpRoomDetailContentWrapper) {
    // Only assigns; it neither reads nor changes any view, so the fields hold exactly what the
    // subclass passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoDetailTitle = flVideoDetailTitle;
    this.ivChatGroupCover = ivChatGroupCover;
    this.ivChatGroupCoverCover = ivChatGroupCoverCover;
    this.ivGroupUser1 = ivGroupUser1;
    this.ivGroupUser2 = ivGroupUser2;
    this.ivGroupUser3 = ivGroupUser3;
    this.ivLastEpisode = ivLastEpisode;
    this.ivNotes = ivNotes;
    this.ivPlayNext = ivPlayNext;
    this.ivTitleClose = ivTitleClose;
    this.ivVideoDetailMore = ivVideoDetailMore;
    this.ivVideoDetailNavBack = ivVideoDetailNavBack;
    this.layoutChatGroupRoot = layoutChatGroupRoot;
    this.layoutChatGroupUsers = layoutChatGroupUsers;
    this.layoutContainerParent = layoutContainerParent;
    this.layoutRelatedChatGroupParent = layoutRelatedChatGroupParent;
    this.layoutRoot = layoutRoot;
    this.layoutTitleBar = layoutTitleBar;
    this.llLastEpisode = llLastEpisode;
    this.llPlayNext = llPlayNext;
    this.tlVideoDetail = tlVideoDetail;
    this.tvActionJoinChatGroup = tvActionJoinChatGroup;
    this.tvChatGroupTitle = tvChatGroupTitle;
    this.tvLayoutGroupAdTitle = tvLayoutGroupAdTitle;
    this.tvVideoDetailSubtitle = tvVideoDetailSubtitle;
    this.tvVideoDetailTitle = tvVideoDetailTitle;
    this.videoViewPlayer = videoViewPlayer;
    this.videoViewPlayerGrand = videoViewPlayerGrand;
    this.videoViewPlayerParent = videoViewPlayerParent;
    this.vp2RoomDetail = vp2RoomDetail;
    this.vpRoomDetailContentWrapper = vpRoomDetailContentWrapper;
  }

  @NonNull
  public static VideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root, while false with a non-null root only borrows
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityRoomDetailBinding>inflateInternal(inflater, R.layout.video_activity_room_detail, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no layout parameters until the caller adds
    // it to a container.
    return ViewDataBinding.<VideoActivityRoomDetailBinding>inflateInternal(inflater, R.layout.video_activity_room_detail, null, false, component);
  }

  public static VideoActivityRoomDetailBinding bind(@NonNull View view) {
    // The default component may be null when none has been registered through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityRoomDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from video_activity_room_detail, the layout
    // id used for the lookup.
    return (VideoActivityRoomDetailBinding)bind(component, view, R.layout.video_activity_room_detail);
  }
}
