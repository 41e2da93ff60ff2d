/*
 * Gives typed access to the views of the study_video_activity_room_detail layout, plus a nested
 * binding for the included layout_study_room_talk_good block. The binding is built either by
 * inflation or by attaching to an existing view. The factories call the ViewDataBinding entry
 * points with this layout id, and the concrete subclass supplies the views to the protected
 * constructor. One field holds the included block's binding rather than a view, so that block's
 * views are reached through it. Every field is final and set once.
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
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.BackgroundFrameLayout;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;
import com.bralatec.module_video.widget.VideoViewEx;

public abstract class StudyVideoActivityRoomDetailBinding extends ViewDataBinding {
  @NonNull
  public final BackgroundFrameLayout flVideoDetailTitle;

  @NonNull
  public final PendantAvatarWrapperLayout imIvAdmin;

  @NonNull
  public final PendantAvatarWrapperLayout imIvUser1;

  @NonNull
  public final PendantAvatarWrapperLayout imIvUser2;

  @NonNull
  public final RTextView imTvUserCount;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivVideoDetailMore;

  @NonNull
  public final ImageView ivVideoDetailNavBack;

  @NonNull
  public final LinearLayoutCompat layoutContainerParent;

  @NonNull
  public final LinearLayout layoutMembers;

  @NonNull
  public final LinearLayout layoutMembersAndTabRoot;

  /**
   * Root of the layout, which the concrete class takes from slot 0 of its mapped views.
   */
  @NonNull
  public final ResizeLinearLayout layoutRoot;

  /**
   * Holds a binding, not a view: the included block's views are read through it, for example
   * layoutStudyTalkGoods.tvPrice. The concrete class pushes its lifecycle owner and its rebinds
   * down to this binding.
   */
  @NonNull
  public final LayoutStudyRoomTalkGoodBinding layoutStudyTalkGoods;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final TabLayoutEx tlVideoDetail;

  @NonNull
  public final TextView tvVideoDetailSubtitle;

  @NonNull
  public final TextView tvVideoDetailTitle;

  @NonNull
  public final VideoViewEx videoViewPlayer;

  @NonNull
  public final FrameLayout videoViewPlayerGrand;

  @NonNull
  public final ConstraintLayout videoViewPlayerParent;

  @NonNull
  public final MyViewPager2 vp2RoomDetail;

  /**
   * Takes 21 views plus the included binding, in field order. The concrete class passes a
   * _localFieldCount of 1 because its onFieldChange handles that included binding as local field
   * 0.
   */
  protected StudyVideoActivityRoomDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackgroundFrameLayout flVideoDetailTitle,
      PendantAvatarWrapperLayout imIvAdmin, PendantAvatarWrapperLayout imIvUser1,
      PendantAvatarWrapperLayout imIvUser2, RTextView imTvUserCount, ImageView ivNotes,
      ImageView ivVideoDetailMore, ImageView ivVideoDetailNavBack,
      LinearLayoutCompat layoutContainerParent, LinearLayout layoutMembers,
      LinearLayout layoutMembersAndTabRoot, ResizeLinearLayout layoutRoot,
      LayoutStudyRoomTalkGoodBinding layoutStudyTalkGoods, RelativeLayout layoutTitleBar,
      TabLayoutEx tlVideoDetail, TextView tvVideoDetailSubtitle, TextView tvVideoDetailTitle,
      VideoViewEx videoViewPlayer, FrameLayout videoViewPlayerGrand,
      ConstraintLayout videoViewPlayerParent, MyViewPager2 vp2RoomDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoDetailTitle = flVideoDetailTitle;
    this.imIvAdmin = imIvAdmin;
    this.imIvUser1 = imIvUser1;
    this.imIvUser2 = imIvUser2;
    this.imTvUserCount = imTvUserCount;
    this.ivNotes = ivNotes;
    this.ivVideoDetailMore = ivVideoDetailMore;
    this.ivVideoDetailNavBack = ivVideoDetailNavBack;
    this.layoutContainerParent = layoutContainerParent;
    this.layoutMembers = layoutMembers;
    this.layoutMembersAndTabRoot = layoutMembersAndTabRoot;
    this.layoutRoot = layoutRoot;
    this.layoutStudyTalkGoods = layoutStudyTalkGoods;
    this.layoutTitleBar = layoutTitleBar;
    this.tlVideoDetail = tlVideoDetail;
    this.tvVideoDetailSubtitle = tvVideoDetailSubtitle;
    this.tvVideoDetailTitle = tvVideoDetailTitle;
    this.videoViewPlayer = videoViewPlayer;
    this.videoViewPlayerGrand = videoViewPlayerGrand;
    this.videoViewPlayerParent = videoViewPlayerParent;
    this.vp2RoomDetail = vp2RoomDetail;
  }

  /**
   * Passes the default component, which is null unless one was installed through DataBindingUtil.
   * With attachToRoot false, a non-null root only lends layout parameters to the inflated tree.
   */
  public static StudyVideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyVideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the data binding library, so the returned object is the concrete
    // class, already tagged on its root view.
    return ViewDataBinding.<StudyVideoActivityRoomDetailBinding>inflateInternal(inflater, R.layout.study_video_activity_room_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are dropped and the
   * caller attaches the view.
   */
  @NonNull
  public static StudyVideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyVideoActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyVideoActivityRoomDetailBinding>inflateInternal(inflater, R.layout.study_video_activity_room_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated from study_video_activity_room_detail, leaving the view
   * tree as it is.
   */
  public static StudyVideoActivityRoomDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyVideoActivityRoomDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyVideoActivityRoomDetailBinding)bind(component, view, R.layout.study_video_activity_room_detail);
  }
}
