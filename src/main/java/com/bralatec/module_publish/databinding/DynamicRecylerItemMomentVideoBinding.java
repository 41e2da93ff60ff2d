/*
 * Declares typed handles for the eight id'd views of the moment-video item layout, among them a
 * CardView group and a PlayerPrepareView as prepareViewVideo. It also provides static ways to
 * inflate the layout or attach to a view already inflated from it. Every inflate path ends in
 * inflateInternal with the dynamic_recyler_item_moment_video layout id. The overloads without a
 * component argument fill in DataBindingUtil's default component. A subclass passes the resolved
 * views to the protected constructor, which fixes each one in a final field.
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

public abstract class DynamicRecylerItemMomentVideoBinding extends ViewDataBinding {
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

  /**
   * Unlike the handle with the same name in the text layout, this one is typed as
   * PlayerPrepareView, so code that uses it expects the player view.
   */
  @NonNull
  public final PlayerPrepareView prepareViewVideo;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final RView videoRview;

  /**
   * The argument order of a subclass's super call has to line up with this parameter list. The
   * neighbouring LinearLayout, TextView and other view parameters would still compile if swapped.
   */
  protected DynamicRecylerItemMomentVideoBinding(Object _bindingComponent, View _root,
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

  @NonNull
  public static DynamicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout_ attributes get no parent to apply them, and
    // the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns the view unattached to any hierarchy.
    return ViewDataBinding.<DynamicRecylerItemMomentVideoBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_moment_video, null, false, component);
  }

  @NonNull
  public static DynamicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicRecylerItemMomentVideoBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_moment_video, root, attachToRoot, component);
  }

  public static DynamicRecylerItemMomentVideoBinding bind(@NonNull View view) {
    // The view must be the root of an inflation of dynamic_recyler_item_moment_video, because the
    // cast below assumes it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicRecylerItemMomentVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the binding resolved for this layout id to this type.
    return (DynamicRecylerItemMomentVideoBinding)bind(component, view, R.layout.dynamic_recyler_item_moment_video);
  }
}
