/*
 * Gives typed access to the twenty-two identified views of the video_fragment_detail_intro layout,
 * for use by whatever code fills them in. The views include buttons, like and share rows, two
 * RecyclerViews, several TextViews, a label flex layout and an avatar wrapper. The static inflate
 * methods create the view tree from that layout resource through ViewDataBinding.inflateInternal,
 * and the bind methods wrap a tree that already exists. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and pass through to their deprecated variants, so every
 * path ends in the same base-class call with the same layout resource.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_common.widget.NestedScrollableHost;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentDetailIntroBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnIntroFollow;

  @NonNull
  public final RTextView btnIntroHi;

  @NonNull
  public final FlexBoxLayoutMaxLines flexLyIntroLabels;

  @NonNull
  public final ImageView ivIntroLikeIcon;

  @NonNull
  public final ImageView ivIntroLikeSuccessIcon;

  @NonNull
  public final LinearLayout llIntroLike;

  @NonNull
  public final LinearLayout llIntroMore;

  @NonNull
  public final LinearLayout llIntroShare;

  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  @NonNull
  public final RecyclerView rvIntroFilmList;

  @NonNull
  public final RecyclerView rvIntroRecommend;

  @NonNull
  public final TextView tvIntroContent;

  @NonNull
  public final TextView tvIntroFilmTitle;

  @NonNull
  public final TextView tvIntroFollow;

  @NonNull
  public final TextView tvIntroFollower;

  @NonNull
  public final TextView tvIntroLikeNum;

  @NonNull
  public final TextView tvIntroName;

  @NonNull
  public final TextView tvIntroRecommendTitle;

  @NonNull
  public final TextView tvIntroRecommendTitleEn;

  @NonNull
  public final TextView tvIntroShareNum;

  @NonNull
  public final TextView tvIntroTime;

  @NonNull
  public final PendantAvatarWrapperLayout videoIntroAvatar;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. Eleven of them are TextViews, so a subclass that swaps two TextView arguments still
   * compiles and silently binds the wrong views. The base constructor runs first with
   * _localFieldCount, the number of observable fields to watch, and then each final field is
   * assigned once.
   */
  protected VideoFragmentDetailIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnIntroFollow, RTextView btnIntroHi,
      FlexBoxLayoutMaxLines flexLyIntroLabels, ImageView ivIntroLikeIcon,
      ImageView ivIntroLikeSuccessIcon, LinearLayout llIntroLike, LinearLayout llIntroMore,
      LinearLayout llIntroShare, NestedScrollableHost nestedScrollableHost,
      RecyclerView rvIntroFilmList, RecyclerView rvIntroRecommend, TextView tvIntroContent,
      TextView tvIntroFilmTitle, TextView tvIntroFollow, TextView tvIntroFollower,
      TextView tvIntroLikeNum, TextView tvIntroName, TextView tvIntroRecommendTitle,
      TextView tvIntroRecommendTitleEn, TextView tvIntroShareNum, TextView tvIntroTime,
      PendantAvatarWrapperLayout videoIntroAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIntroFollow = btnIntroFollow;
    this.btnIntroHi = btnIntroHi;
    this.flexLyIntroLabels = flexLyIntroLabels;
    this.ivIntroLikeIcon = ivIntroLikeIcon;
    this.ivIntroLikeSuccessIcon = ivIntroLikeSuccessIcon;
    this.llIntroLike = llIntroLike;
    this.llIntroMore = llIntroMore;
    this.llIntroShare = llIntroShare;
    this.nestedScrollableHost = nestedScrollableHost;
    this.rvIntroFilmList = rvIntroFilmList;
    this.rvIntroRecommend = rvIntroRecommend;
    this.tvIntroContent = tvIntroContent;
    this.tvIntroFilmTitle = tvIntroFilmTitle;
    this.tvIntroFollow = tvIntroFollow;
    this.tvIntroFollower = tvIntroFollower;
    this.tvIntroLikeNum = tvIntroLikeNum;
    this.tvIntroName = tvIntroName;
    this.tvIntroRecommendTitle = tvIntroRecommendTitle;
    this.tvIntroRecommendTitleEn = tvIntroRecommendTitleEn;
    this.tvIntroShareNum = tvIntroShareNum;
    this.tvIntroTime = tvIntroTime;
    this.videoIntroAvatar = videoIntroAvatar;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters; when it is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static VideoFragmentDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFragmentDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with R.layout.video_fragment_detail_intro, so this
    // binding and the layout resource must keep the same view IDs.
    return ViewDataBinding.<VideoFragmentDetailIntroBinding>inflateInternal(inflater, R.layout.video_fragment_detail_intro, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentDetailIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFragmentDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, which gives a detached tree with no parent layout parameters.
    return ViewDataBinding.<VideoFragmentDetailIntroBinding>inflateInternal(inflater, R.layout.video_fragment_detail_intro, null, false, component);
  }

  /**
   * Meant for a view inflated from video_fragment_detail_intro, because the base lookup's result
   * is cast to this type.
   */
  public static VideoFragmentDetailIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentDetailIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoFragmentDetailIntroBinding)bind(component, view, R.layout.video_fragment_detail_intro);
  }
}
