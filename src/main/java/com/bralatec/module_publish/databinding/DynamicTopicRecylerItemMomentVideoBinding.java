/*
 * Declares the typed handle for the moment video list item layout, exposing eight of its views as
 * final fields. Static factories either inflate the layout or attach to a view that already
 * exists. Every factory ends in ViewDataBinding.inflateInternal or bind with the layout id
 * dynamic_topic_recyler_item_moment_video, and the concrete subclass resolves the views. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_player.ui.PlayerPrepareView;
import com.bralatec.module_publish.R;

public abstract class DynamicTopicRecylerItemMomentVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvVideoGroup;

  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final PlayerPrepareView prepareViewVideo;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final RView videoRview;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields. The
   * subclass shown passes 0. Each view argument is stored once and never reassigned.
   */
  protected DynamicTopicRecylerItemMomentVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvVideoGroup, FlexBoxLayoutMaxLines fblDynamicTag,
      FrameLayout flSquareContent, LinearLayout locationContainer, TextView locationText,
      PlayerPrepareView prepareViewVideo, TextView tvSummary, RView videoRview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvVideoGroup = cvVideoGroup;
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.prepareViewVideo = prepareViewVideo;
    this.tvSummary = tvSummary;
    this.videoRview = videoRview;
  }

  /**
   * Follows LayoutInflater rules: root supplies layout params, and the new view is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static DynamicTopicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicTopicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating through inflateInternal lets the data binding mapper pick the concrete binding
    // class registered for this layout id.
    return ViewDataBinding.<DynamicTopicRecylerItemMomentVideoBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_moment_video, root, attachToRoot, component);
  }

  /**
   * With no parent, the view is inflated detached and without parent layout params. This suits
   * cases where the caller adds the view later.
   */
  @NonNull
  public static DynamicTopicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicTopicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes the no-parent overloads return an unattached view.
    return ViewDataBinding.<DynamicTopicRecylerItemMomentVideoBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_moment_video, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout, for example one inflated without data
   * binding.
   */
  public static DynamicTopicRecylerItemMomentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicTopicRecylerItemMomentVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout. A view from another
    // layout would not produce this type.
    return (DynamicTopicRecylerItemMomentVideoBinding)bind(component, view, R.layout.dynamic_topic_recyler_item_moment_video);
  }
}
