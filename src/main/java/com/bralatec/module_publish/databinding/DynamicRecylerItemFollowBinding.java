/*
 * Holds typed, final references to the views of dynamic_recyler_item_follow, set once by the
 * protected constructor when the androidx data binding runtime inflates or binds that layout
 * through the static methods. Several field names match those in the course and photo head
 * bindings, but the types differ. Here fblDynamicTag is a plain FlexboxLayout and
 * ivUserSeriesAvatar is an RImageView, so code shared across these bindings cannot treat those
 * fields as one type. This layout also carries a NineGridView and a PlayerPrepareView, exposed as
 * nineView and prepareView.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.ninegrid.NineGridView;
import com.bralatec.lib_player.ui.PlayerPrepareView;
import com.bralatec.module_publish.R;

public abstract class DynamicRecylerItemFollowBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final RTextView ivDynamicSeriesFollow;

  @NonNull
  public final RTextView ivDynamicSeriesHi;

  @NonNull
  public final RImageView ivUserSeriesAvatar;

  @NonNull
  public final NineGridView nineView;

  @NonNull
  public final PlayerPrepareView prepareView;

  @NonNull
  public final RTextView tvDynamicSeriesInfo;

  @NonNull
  public final TextView tvDynamicTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RView videoRview;

  /**
   * The order is alphabetical by field name, from fblDynamicTag to videoRview. A subclass passing
   * views by position must match it exactly, since the three RTextView and two TextView parameters
   * accept each other's views without a compile error.
   */
  protected DynamicRecylerItemFollowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout fblDynamicTag, FrameLayout flSquareContent,
      RTextView ivDynamicSeriesFollow, RTextView ivDynamicSeriesHi, RImageView ivUserSeriesAvatar,
      NineGridView nineView, PlayerPrepareView prepareView, RTextView tvDynamicSeriesInfo,
      TextView tvDynamicTime, TextView tvUserName, RView videoRview) {
    // The local field count comes from the subclass, which decides how many observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.ivDynamicSeriesFollow = ivDynamicSeriesFollow;
    this.ivDynamicSeriesHi = ivDynamicSeriesHi;
    this.ivUserSeriesAvatar = ivUserSeriesAvatar;
    this.nineView = nineView;
    this.prepareView = prepareView;
    this.tvDynamicSeriesInfo = tvDynamicSeriesInfo;
    this.tvDynamicTime = tvDynamicTime;
    this.tvUserName = tvUserName;
    this.videoRview = videoRview;
  }

  @NonNull
  public static DynamicRecylerItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicRecylerItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is written here, in the 2-argument inflate and in the 2-argument bind; a
    // renamed layout needs all three changed.
    return ViewDataBinding.<DynamicRecylerItemFollowBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_follow, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicRecylerItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicRecylerItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicRecylerItemFollowBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_follow, null, false, component);
  }

  /**
   * Wraps a view that was inflated from this same layout by another call, such as a plain
   * LayoutInflater.
   */
  public static DynamicRecylerItemFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicRecylerItemFollowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (DynamicRecylerItemFollowBinding)bind(component, view, R.layout.dynamic_recyler_item_follow);
  }
}
