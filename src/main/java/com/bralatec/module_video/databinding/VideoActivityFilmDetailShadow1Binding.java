/*
 * Exposes typed, non-null references to the named views of the film detail layout
 * (video_activity_film_detail_shadow1), including the nested binding of the included film summary
 * layout. Static factories either inflate that layout or attach to a view that is already
 * inflated. Each factory goes through the androidx data binding helpers, which build the layout's
 * concrete subclass. That subclass's constructor fills every field exactly once. The fields are
 * final, so a view later swapped out of the hierarchy is not reflected here.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayoutEx;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.ExpandableTextView;
import com.bralatec.lib_common.widget.FixedLinearLayout;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.MaxHeightLinearLayoutV1;
import com.bralatec.module_video.widget.MyLinearLayout;
import com.bralatec.module_video.widget.ObservableNestedScrollView;

/**
 * Abstract so the helpers can hand back the layout's concrete subclass while callers depend only
 * on this type and its fields.
 */
public abstract class VideoActivityFilmDetailShadow1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final CommonConfirmLayout btnVideoRoomSubmit;

  @NonNull
  public final RImageView ivFilmCover;

  @NonNull
  public final ImageView ivFilmCoverBottom;

  @NonNull
  public final RImageView ivFilmCoverReal;

  /**
   * Holds a binding object rather than a view; its own fields reach the summary layout's views,
   * and the subclass keeps it in step with this binding.
   */
  @NonNull
  public final VideoLayoutFilmSummaryBinding layoutVideoLayoutFilmSummary;

  @NonNull
  public final MyLinearLayout panelNavi;

  @NonNull
  public final RecyclerView rvVideoFilmActors;

  @NonNull
  public final RecyclerView rvVideoFilmComments;

  @NonNull
  public final ObservableNestedScrollView scrollView;

  @NonNull
  public final MaxHeightLinearLayoutV1 svVideoFilmCommentsParent;

  @NonNull
  public final ExpandableTextView tvFilmDesc;

  @NonNull
  public final TextView tvTitleView;

  @NonNull
  public final TextView tvVideoAddComment;

  @NonNull
  public final TextView tvVideoFileCommentCount;

  @NonNull
  public final TextView tvVideoFileCommentTitle;

  @NonNull
  public final SmartRefreshLayoutEx viewCommentsRefreshLayoutParent;

  @NonNull
  public final FixedLinearLayout viewContentContainer;

  @NonNull
  public final RConstraintLayout viewFilmCoverRealContainer;

  @NonNull
  public final LinearLayout viewFilmHeaderSection;

  @NonNull
  public final RConstraintLayout viewHeader;

  @NonNull
  public final FixedLinearLayout viewScrollViewChild;

  @NonNull
  public final Space viewSpace;

  @NonNull
  public final RRelativeLayout viewVideoFilmCommentsHeader;

  /**
   * Receives views already located in the inflated tree, in the order the subclass passes them,
   * and stores each one. _localFieldCount tells the base class how many observer slots the
   * subclass uses; the detail subclass passes one, for the included binding.
   */
  protected VideoActivityFilmDetailShadow1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, ImageView btnShare,
      CommonConfirmLayout btnVideoRoomSubmit, RImageView ivFilmCover, ImageView ivFilmCoverBottom,
      RImageView ivFilmCoverReal, VideoLayoutFilmSummaryBinding layoutVideoLayoutFilmSummary,
      MyLinearLayout panelNavi, RecyclerView rvVideoFilmActors, RecyclerView rvVideoFilmComments,
      ObservableNestedScrollView scrollView, MaxHeightLinearLayoutV1 svVideoFilmCommentsParent,
      ExpandableTextView tvFilmDesc, TextView tvTitleView, TextView tvVideoAddComment,
      TextView tvVideoFileCommentCount, TextView tvVideoFileCommentTitle,
      SmartRefreshLayoutEx viewCommentsRefreshLayoutParent, FixedLinearLayout viewContentContainer,
      RConstraintLayout viewFilmCoverRealContainer, LinearLayout viewFilmHeaderSection,
      RConstraintLayout viewHeader, FixedLinearLayout viewScrollViewChild, Space viewSpace,
      RRelativeLayout viewVideoFilmCommentsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.btnVideoRoomSubmit = btnVideoRoomSubmit;
    this.ivFilmCover = ivFilmCover;
    this.ivFilmCoverBottom = ivFilmCoverBottom;
    this.ivFilmCoverReal = ivFilmCoverReal;
    this.layoutVideoLayoutFilmSummary = layoutVideoLayoutFilmSummary;
    this.panelNavi = panelNavi;
    this.rvVideoFilmActors = rvVideoFilmActors;
    this.rvVideoFilmComments = rvVideoFilmComments;
    this.scrollView = scrollView;
    this.svVideoFilmCommentsParent = svVideoFilmCommentsParent;
    this.tvFilmDesc = tvFilmDesc;
    this.tvTitleView = tvTitleView;
    this.tvVideoAddComment = tvVideoAddComment;
    this.tvVideoFileCommentCount = tvVideoFileCommentCount;
    this.tvVideoFileCommentTitle = tvVideoFileCommentTitle;
    this.viewCommentsRefreshLayoutParent = viewCommentsRefreshLayoutParent;
    this.viewContentContainer = viewContentContainer;
    this.viewFilmCoverRealContainer = viewFilmCoverRealContainer;
    this.viewFilmHeaderSection = viewFilmHeaderSection;
    this.viewHeader = viewHeader;
    this.viewScrollViewChild = viewScrollViewChild;
    this.viewSpace = viewSpace;
    this.viewVideoFilmCommentsHeader = viewVideoFilmCommentsHeader;
  }

  @NonNull
  public static VideoActivityFilmDetailShadow1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form, with null root and attachToRoot false. The component argument
   * is handed through to the binding for adapter lookup.
   */
  @NonNull
  @Deprecated
  public static VideoActivityFilmDetailShadow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoActivityFilmDetailShadow1Binding>inflateInternal(inflater, R.layout.video_activity_film_detail_shadow1, null, false, component);
  }

  /**
   * When root is non-null and attachToRoot is false, root only supplies layout params. When
   * attachToRoot is true, the new tree is added to root.
   */
  @NonNull
  public static VideoActivityFilmDetailShadow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityFilmDetailShadow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityFilmDetailShadow1Binding>inflateInternal(inflater, R.layout.video_activity_film_detail_shadow1, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was inflated from this layout without data binding. The view must be the
   * root of video_activity_film_detail_shadow1.
   */
  @NonNull
  public static VideoActivityFilmDetailShadow1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the helpers which binding to build for the view; the cast holds only when
   * the view comes from this layout.
   */
  @Deprecated
  public static VideoActivityFilmDetailShadow1Binding bind(@NonNull View view, @Nullable Object component) {
    return (VideoActivityFilmDetailShadow1Binding)bind(component, view, R.layout.video_activity_film_detail_shadow1);
  }
}
