/*
 * Declares the typed view handles for the room-card list item layout and the entry points that
 * create them. Each inflate overload without a component forwards to the one taking
 * DataBindingUtil's default component, which inflates R.layout.dynamic_recyler_item_room through
 * inflateInternal. The bind overloads do the same for a view that is already inflated.
 * DynamicRecylerItemRoomBindingImpl finds the views by slot and passes them to the protected
 * constructor, which stores them in public final fields that stay fixed afterwards.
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

public abstract class DynamicRecylerItemRoomBinding extends ViewDataBinding {
  public final TextView btnRoomJoin;

  public final FlexBoxLayoutMaxLines fblDynamicTag;

  public final FrameLayout flSquareContent;

  public final ConstraintLayout groupUser;

  public final RImageView ivLineOneAvator;

  public final RImageView ivLineTwoAvator;

  public final ImageView ivVideoPlayTag;

  public final RImageView ivVideoWatchFilmItemBg;

  public final RImageView ivVideoWatchFilmRoomHost;

  public final RImageView ivWatchItemWatchUser0;

  public final RImageView ivWatchItemWatchUser1;

  public final RImageView ivWatchItemWatchUser2;

  public final FrameLayout llMomentBottomJoin;

  public final AppCompatRatingBar ratingBarWatchNow;

  public final TextView tvLineOne;

  public final TextView tvLineTwo;

  public final TextView tvSummary;

  public final TextView tvWatchItemNowName;

  public final TextView tvWatchItemRoomType;

  public final TextView tvWatchItemWatchDesc;

  public final RView videoRview;

  /**
   * Argument order must match the subclass call, which passes each view by slot, e.g. btnRoomJoin
   * from slot 22 and videoRview from slot 20. Swapping two arguments of the same type, such as
   * tvLineOne and tvLineTwo, would still compile but would wire the wrong view.
   */
  protected DynamicRecylerItemRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnRoomJoin, FlexBoxLayoutMaxLines fblDynamicTag,
      FrameLayout flSquareContent, ConstraintLayout groupUser, RImageView ivLineOneAvator,
      RImageView ivLineTwoAvator, ImageView ivVideoPlayTag, RImageView ivVideoWatchFilmItemBg,
      RImageView ivVideoWatchFilmRoomHost, RImageView ivWatchItemWatchUser0,
      RImageView ivWatchItemWatchUser1, RImageView ivWatchItemWatchUser2,
      FrameLayout llMomentBottomJoin, AppCompatRatingBar ratingBarWatchNow, TextView tvLineOne,
      TextView tvLineTwo, TextView tvSummary, TextView tvWatchItemNowName,
      TextView tvWatchItemRoomType, TextView tvWatchItemWatchDesc, RView videoRview) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0.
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
   * With attachToRoot true the inflated tree is added to root; root may be null.
   */
  @NonNull
  public static DynamicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the data binding library creates for it, cast to
    // this type.
    return ViewDataBinding.<DynamicRecylerItemRoomBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_room, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root's params are not resolved against any container.
   */
  @NonNull
  public static DynamicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicRecylerItemRoomBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_room, null, false, component);
  }

  /**
   * view must be the root of an inflated dynamic_recyler_item_room layout.
   */
  public static DynamicRecylerItemRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicRecylerItemRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding class for the view.
    return (DynamicRecylerItemRoomBinding)bind(component, view, R.layout.dynamic_recyler_item_room);
  }
}
