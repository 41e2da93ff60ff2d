/*
 * Declares the typed handle for the room list item layout, which carries 21 views as final fields.
 * It also has static factories to inflate that layout or bind to a view already inflated from it.
 * Every factory passes the layout id dynamic_topic_recyler_item_room to
 * ViewDataBinding.inflateInternal or bind. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass resolves each view and hands it to
 * the constructor.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.module_publish.R;

/**
 * The view fields are public and final, so callers read views straight from the binding instead of
 * looking them up by id.
 */
public abstract class DynamicTopicRecylerItemRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRoomJoin;

  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final ConstraintLayout groupUser;

  @NonNull
  public final RImageView ivLineOneAvator;

  @NonNull
  public final RImageView ivLineTwoAvator;

  @NonNull
  public final ImageView ivVideoPlayTag;

  @NonNull
  public final RImageView ivVideoWatchFilmItemBg;

  @NonNull
  public final RImageView ivVideoWatchFilmRoomHost;

  @NonNull
  public final RImageView ivWatchItemWatchUser0;

  @NonNull
  public final RImageView ivWatchItemWatchUser1;

  @NonNull
  public final RImageView ivWatchItemWatchUser2;

  @NonNull
  public final FrameLayout llMomentBottomJoin;

  @NonNull
  public final AppCompatRatingBar ratingBarWatchNow;

  @NonNull
  public final TextView tvLineOne;

  @NonNull
  public final TextView tvLineTwo;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvWatchItemNowName;

  @NonNull
  public final TextView tvWatchItemRoomType;

  @NonNull
  public final TextView tvWatchItemWatchDesc;

  @NonNull
  public final RView videoRview;

  /**
   * The view parameters follow field order, and each one is stored exactly once. _localFieldCount
   * is forwarded to ViewDataBinding, and the subclass shown passes 0 since nothing observable is
   * bound.
   */
  protected DynamicTopicRecylerItemRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnRoomJoin, FlexBoxLayoutMaxLines fblDynamicTag,
      FrameLayout flSquareContent, ConstraintLayout groupUser, RImageView ivLineOneAvator,
      RImageView ivLineTwoAvator, ImageView ivVideoPlayTag, RImageView ivVideoWatchFilmItemBg,
      RImageView ivVideoWatchFilmRoomHost, RImageView ivWatchItemWatchUser0,
      RImageView ivWatchItemWatchUser1, RImageView ivWatchItemWatchUser2,
      FrameLayout llMomentBottomJoin, AppCompatRatingBar ratingBarWatchNow, TextView tvLineOne,
      TextView tvLineTwo, TextView tvSummary, TextView tvWatchItemNowName,
      TextView tvWatchItemRoomType, TextView tvWatchItemWatchDesc, RView videoRview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRoomJoin = btnRoomJoin;
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.groupUser = groupUser;
    this.ivLineOneAvator = ivLineOneAvator;
    this.ivLineTwoAvator = ivLineTwoAvator;
    this.ivVideoPlayTag = ivVideoPlayTag;
    this.ivVideoWatchFilmItemBg = ivVideoWatchFilmItemBg;
    this.ivVideoWatchFilmRoomHost = ivVideoWatchFilmRoomHost;
    this.ivWatchItemWatchUser0 = ivWatchItemWatchUser0;
    this.ivWatchItemWatchUser1 = ivWatchItemWatchUser1;
    this.ivWatchItemWatchUser2 = ivWatchItemWatchUser2;
    this.llMomentBottomJoin = llMomentBottomJoin;
    this.ratingBarWatchNow = ratingBarWatchNow;
    this.tvLineOne = tvLineOne;
    this.tvLineTwo = tvLineTwo;
    this.tvSummary = tvSummary;
    this.tvWatchItemNowName = tvWatchItemNowName;
    this.tvWatchItemRoomType = tvWatchItemRoomType;
    this.tvWatchItemWatchDesc = tvWatchItemWatchDesc;
    this.videoRview = videoRview;
  }

  /**
   * Standard LayoutInflater semantics apply: root lends its layout params, and attachToRoot
   * decides whether the new view is added to it at once.
   */
  @NonNull
  public static DynamicTopicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload accepts the binding component explicitly. The overload above always supplies the
   * default component.
   */
  @Deprecated
  @NonNull
  public static DynamicTopicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns whichever binding class the data binding mapper registers for this
    // layout id.
    return ViewDataBinding.<DynamicTopicRecylerItemRoomBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_room, root, attachToRoot, component);
  }

  /**
   * For inflating without a parent. This overload ends in inflateInternal with a null root and
   * attachToRoot false.
   */
  @NonNull
  public static DynamicTopicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicTopicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null, the returned view has no parent and no parent-derived layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<DynamicTopicRecylerItemRoomBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_room, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The overload below does the lookup with the
   * default component.
   */
  public static DynamicTopicRecylerItemRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicTopicRecylerItemRoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from dynamic_topic_recyler_item_room. Otherwise the
    // returned binding is not of this type.
    return (DynamicTopicRecylerItemRoomBinding)bind(component, view, R.layout.dynamic_topic_recyler_item_room);
  }
}
