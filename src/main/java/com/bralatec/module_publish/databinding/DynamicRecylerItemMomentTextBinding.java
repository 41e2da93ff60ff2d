/*
 * Declares typed handles for the eight id'd views of the moment-text item layout, including a
 * CardView group and a LinearLayout named prepareViewVideo. It also provides static ways to
 * inflate that layout or bind to a view already inflated from it. Each inflate overload reaches
 * inflateInternal with the dynamic_recyler_item_moment_text layout id. The forms without a
 * component argument use DataBindingUtil's default component. A subclass resolves the views and
 * hands them to the protected constructor, which stores each one in a final field.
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
import com.bralatec.module_publish.R;

public abstract class DynamicRecylerItemMomentTextBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTextGroup;

  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout prepareViewVideo;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final RView videoRview;

  /**
   * The parameter order here must match the argument order in the subclass's super call. Two
   * LinearLayout and two TextView parameters sit side by side, so a swap would still compile.
   */
  protected DynamicRecylerItemMomentTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvTextGroup, FlexBoxLayoutMaxLines fblDynamicTag,
      FrameLayout flSquareContent, LinearLayout locationContainer, TextView locationText,
      LinearLayout prepareViewVideo, TextView tvSummary, RView videoRview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTextGroup = cvTextGroup;
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.prepareViewVideo = prepareViewVideo;
    this.tvSummary = tvSummary;
    this.videoRview = videoRview;
  }

  @NonNull
  public static DynamicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout's root layout_ attributes have no parent to apply them,
    // and the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot leave the returned view detached.
    return ViewDataBinding.<DynamicRecylerItemMomentTextBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_moment_text, null, false, component);
  }

  @NonNull
  public static DynamicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree joins root. With false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicRecylerItemMomentTextBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_moment_text, root, attachToRoot, component);
  }

  public static DynamicRecylerItemMomentTextBinding bind(@NonNull View view) {
    // The view must be the root of an inflation of dynamic_recyler_item_moment_text, because the
    // cast below depends on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicRecylerItemMomentTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the binding resolved for this layout id to this type.
    return (DynamicRecylerItemMomentTextBinding)bind(component, view, R.layout.dynamic_recyler_item_moment_text);
  }
}
