/*
 * Gives typed, final references to the views of the dynamic_photo_detail_head layout, so callers
 * never need findViewById. An instance comes only from the static inflate or bind methods, and
 * each of them ends in the androidx data binding runtime. The runtime builds
 * DynamicPhotoDetailHeadBindingImpl, which passes every view into the protected constructor in
 * parameter order. The fields are set once there and never reassigned, so a holder can keep the
 * binding as long as the inflated view tree lives.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_publish.R;

public abstract class DynamicPhotoDetailHeadBinding extends ViewDataBinding {
  /**
   * Each field name is the camel-cased form of a view id, as the id table in
   * DynamicPhotoDetailHeadBindingImpl shows: csl_moment_top becomes cslMomentTop, while clReward
   * keeps its id unchanged.
   */
  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout cslMomentTop;

  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final RTextView ivDynamicSeriesFollow;

  @NonNull
  public final RTextView ivDynamicSeriesHi;

  @NonNull
  public final ImageView ivPhotoLikeIcon;

  @NonNull
  public final RImageView ivPhotoOne;

  @NonNull
  public final PendantAvatarWrapperLayout ivUserSeriesAvatar;

  @NonNull
  public final LinearLayout llNineGridView;

  @NonNull
  public final LinearLayout llPhotoCommon;

  @NonNull
  public final LinearLayout llPhotoLike;

  @NonNull
  public final LinearLayout llPhotoShare;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final RecyclerView rvPhotoLabel;

  @NonNull
  public final RTextView tvDynamicSeriesInfo;

  @NonNull
  public final TextView tvDynamicTime;

  @NonNull
  public final TextView tvIntroFilmTitle;

  @NonNull
  public final TextView tvPhotoCommentNum;

  @NonNull
  public final TextView tvPhotoLikeNum;

  @NonNull
  public final TextView tvPhotoShareNum;

  @NonNull
  public final RTextView tvReward;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters follow the field names in alphabetical order, not layout order. The subclass must
   * pass views in exactly this order, because same-typed neighbours such as the five LinearLayouts
   * would swap silently without any compile error.
   */
  protected DynamicPhotoDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clReward, ConstraintLayout cslMomentTop, FlexBoxLayoutMaxLines fblDynamicTag,
      RTextView ivDynamicSeriesFollow, RTextView ivDynamicSeriesHi, ImageView ivPhotoLikeIcon,
      RImageView ivPhotoOne, PendantAvatarWrapperLayout ivUserSeriesAvatar,
      LinearLayout llNineGridView, LinearLayout llPhotoCommon, LinearLayout llPhotoLike,
      LinearLayout llPhotoShare, LinearLayout locationContainer, TextView locationText,
      RecyclerView rvPhoto, RecyclerView rvPhotoLabel, RTextView tvDynamicSeriesInfo,
      TextView tvDynamicTime, TextView tvIntroFilmTitle, TextView tvPhotoCommentNum,
      TextView tvPhotoLikeNum, TextView tvPhotoShareNum, RTextView tvReward, TextView tvRewardTitle,
      TextView tvUserName) {
    // _localFieldCount tells the base class how many observable fields it tracks; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clReward = clReward;
    this.cslMomentTop = cslMomentTop;
    this.fblDynamicTag = fblDynamicTag;
    this.ivDynamicSeriesFollow = ivDynamicSeriesFollow;
    this.ivDynamicSeriesHi = ivDynamicSeriesHi;
    this.ivPhotoLikeIcon = ivPhotoLikeIcon;
    this.ivPhotoOne = ivPhotoOne;
    this.ivUserSeriesAvatar = ivUserSeriesAvatar;
    this.llNineGridView = llNineGridView;
    this.llPhotoCommon = llPhotoCommon;
    this.llPhotoLike = llPhotoLike;
    this.llPhotoShare = llPhotoShare;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.rvPhoto = rvPhoto;
    this.rvPhotoLabel = rvPhotoLabel;
    this.tvDynamicSeriesInfo = tvDynamicSeriesInfo;
    this.tvDynamicTime = tvDynamicTime;
    this.tvIntroFilmTitle = tvIntroFilmTitle;
    this.tvPhotoCommentNum = tvPhotoCommentNum;
    this.tvPhotoLikeNum = tvPhotoLikeNum;
    this.tvPhotoShareNum = tvPhotoShareNum;
    this.tvReward = tvReward;
    this.tvRewardTitle = tvRewardTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil, which is null unless the app has set
   * one.
   */
  @NonNull
  public static DynamicPhotoDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicPhotoDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once. With false, root only
    // supplies layout params and the caller adds the view itself.
    return ViewDataBinding.<DynamicPhotoDetailHeadBinding>inflateInternal(inflater, R.layout.dynamic_photo_detail_head, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicPhotoDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicPhotoDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout size attributes have nothing to build LayoutParams
    // from until the view is added to a parent.
    return ViewDataBinding.<DynamicPhotoDetailHeadBinding>inflateInternal(inflater, R.layout.dynamic_photo_detail_head, null, false, component);
  }

  public static DynamicPhotoDetailHeadBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from dynamic_photo_detail_head by some other inflater
    // call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicPhotoDetailHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind method returns a plain ViewDataBinding.
    return (DynamicPhotoDetailHeadBinding)bind(component, view, R.layout.dynamic_photo_detail_head);
  }
}
