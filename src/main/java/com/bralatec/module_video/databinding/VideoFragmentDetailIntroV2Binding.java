/*
 * Gives code typed, final handles on the views of the video_fragment_detail_intro_v2 layout, so
 * callers reach the intro's avatar, name, follow buttons, labels, share and like controls and
 * three lists without looking views up by id. The static inflate overloads build the view tree
 * from the layout resource through ViewDataBinding.inflateInternal. The bind overloads wrap a tree
 * that is already inflated. Each overload without a component argument forwards to its
 * component-taking twin with DataBindingUtil.getDefaultComponent(). The class only fixes the set
 * of fields; VideoFragmentDetailIntroV2BindingImpl finds the views and passes them in through the
 * protected constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_common.widget.NestedScrollableHost;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentDetailIntroV2Binding extends ViewDataBinding {
  /**
   * The follow and greeting buttons are RTextView from the ruffian widget library, not plain
   * TextView, so they are typed as that class.
   */
  @NonNull
  public final RTextView btnIntroFollow;

  @NonNull
  public final RTextView btnIntroHi;

  /**
   * Holds the intro's labels; its type is the project's own FlexBoxLayoutMaxLines, so any cap on
   * rows comes from that widget, not from this binding.
   */
  @NonNull
  public final FlexBoxLayoutMaxLines flexLyIntroLabels;

  @NonNull
  public final ImageView ivActionReward;

  @NonNull
  public final ImageView ivIntroLikeIcon;

  @NonNull
  public final ImageView ivIntroLikeSuccessIcon;

  /**
   * This section and the recommended-course section below are LinearLayoutCompat containers, so
   * callers can show or hide a whole block through one view.
   */
  @NonNull
  public final LinearLayoutCompat layoutDramaCollectionsSection;

  @NonNull
  public final LinearLayoutCompat layoutRecommendedCourseSection;

  @NonNull
  public final LinearLayout llIntroLike;

  @NonNull
  public final LinearLayout llIntroMore;

  @NonNull
  public final LinearLayout llIntroShare;

  /**
   * Typed as the project's NestedScrollableHost; the subclass fills it from slot 21, and
   * rvIntroFilmList is mapped right after it at slot 22.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  /**
   * The three RecyclerViews carry no adapter from this class; whoever holds the binding must set
   * adapters and layout managers on them.
   */
  @NonNull
  public final RecyclerView rvIntroFilmList;

  @NonNull
  public final RecyclerView rvIntroRecommend;

  @NonNull
  public final RecyclerView rvRecommendedCourseList;

  @NonNull
  public final TextView tvActionReward;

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
  public final TextView tvRecommendedCourseTitle;

  /**
   * The avatar is a PendantAvatarWrapperLayout, so pendant handling belongs to that widget rather
   * than to this binding.
   */
  @NonNull
  public final PendantAvatarWrapperLayout videoIntroAvatar;

  /**
   * The parameter order is a contract with the subclass, which passes views in exactly this order.
   * Many neighbours share a type, for example nine TextViews in a row, so swapping two would still
   * compile but would store the wrong views. The super call must come first, as Java requires. It
   * hands the component, root and local field count to ViewDataBinding before any field is set.
   */
  protected VideoFragmentDetailIntroV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnIntroFollow, RTextView btnIntroHi,
      FlexBoxLayoutMaxLines flexLyIntroLabels, ImageView ivActionReward, ImageView ivIntroLikeIcon,
      ImageView ivIntroLikeSuccessIcon, LinearLayoutCompat layoutDramaCollectionsSection,
      LinearLayoutCompat layoutRecommendedCourseSection, LinearLayout llIntroLike,
      LinearLayout llIntroMore, LinearLayout llIntroShare, NestedScrollableHost nestedScrollableHost,
      RecyclerView rvIntroFilmList, RecyclerView rvIntroRecommend,
      RecyclerView rvRecommendedCourseList, TextView tvActionReward, TextView tvIntroContent,
      TextView tvIntroFilmTitle, TextView tvIntroFollow, TextView tvIntroFollower,
      TextView tvIntroLikeNum, TextView tvIntroName, TextView tvIntroRecommendTitle,
      TextView tvIntroRecommendTitleEn, TextView tvIntroShareNum, TextView tvIntroTime,
      TextView tvRecommendedCourseTitle, PendantAvatarWrapperLayout videoIntroAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIntroFollow = btnIntroFollow;
    this.btnIntroHi = btnIntroHi;
    this.flexLyIntroLabels = flexLyIntroLabels;
    this.ivActionReward = ivActionReward;
    this.ivIntroLikeIcon = ivIntroLikeIcon;
    this.ivIntroLikeSuccessIcon = ivIntroLikeSuccessIcon;
    this.layoutDramaCollectionsSection = layoutDramaCollectionsSection;
    this.layoutRecommendedCourseSection = layoutRecommendedCourseSection;
    this.llIntroLike = llIntroLike;
    this.llIntroMore = llIntroMore;
    this.llIntroShare = llIntroShare;
    this.nestedScrollableHost = nestedScrollableHost;
    this.rvIntroFilmList = rvIntroFilmList;
    this.rvIntroRecommend = rvIntroRecommend;
    this.rvRecommendedCourseList = rvRecommendedCourseList;
    this.tvActionReward = tvActionReward;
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
    this.tvRecommendedCourseTitle = tvRecommendedCourseTitle;
    this.videoIntroAvatar = videoIntroAvatar;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * params, as in LayoutInflater.inflate.
   */
  @NonNull
  public static VideoFragmentDetailIntroV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_detail_intro_v2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDetailIntroV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return the binding already typed, so no cast
    // is needed here.
    return ViewDataBinding.<VideoFragmentDetailIntroV2Binding>inflateInternal(inflater, R.layout.video_fragment_detail_intro_v2, root, attachToRoot, component);
  }

  /**
   * The tree is built with no parent, so its root view has no parent layout params until the
   * caller adds it to a container.
   */
  @NonNull
  public static VideoFragmentDetailIntroV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_detail_intro_v2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDetailIntroV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means nothing is attached; the caller owns placing the returned root
    // view.
    return ViewDataBinding.<VideoFragmentDetailIntroV2Binding>inflateInternal(inflater, R.layout.video_fragment_detail_intro_v2, null, false, component);
  }

  /**
   * The view passed in must be the root of a tree inflated from this same layout, because the
   * helper below looks the binding up by that layout id.
   */
  public static VideoFragmentDetailIntroV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VideoFragmentDetailIntroV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind helper returns ViewDataBinding, so the cast narrows it to this layout's
    // binding type.
    return (VideoFragmentDetailIntroV2Binding)bind(component, view, R.layout.video_fragment_detail_intro_v2);
  }
}
