/*
 * Declares typed handles for the seven id'd views of the moment-image item layout, along with
 * static ways to inflate that layout or attach to a view already inflated from it. Every inflate
 * overload ends in inflateInternal with the dynamic_recyler_item_moment_image layout id. The
 * overloads without a component argument pass DataBindingUtil's default component. A subclass
 * receives the resolved views through the protected constructor, and each field then keeps the
 * same view for the binding's life.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_common.widget.MomentAdapterView;
import com.bralatec.module_publish.R;

public abstract class DynamicRecylerItemMomentImageBinding extends ViewDataBinding {
  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final MomentAdapterView nineViewImage;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final RView videoRview;

  /**
   * _localFieldCount tells the base class how many observable fields to watch. The subclass in
   * this module passes 0.
   */
  protected DynamicRecylerItemMomentImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexBoxLayoutMaxLines fblDynamicTag, FrameLayout flSquareContent,
      LinearLayout locationContainer, TextView locationText, MomentAdapterView nineViewImage,
      TextView tvSummary, RView videoRview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.nineViewImage = nineViewImage;
    this.tvSummary = tvSummary;
    this.videoRview = videoRview;
  }

  @NonNull
  public static DynamicRecylerItemMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the layout_ attributes on the layout's root get no parent to apply them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<DynamicRecylerItemMomentImageBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_moment_image, null, false, component);
  }

  @NonNull
  public static DynamicRecylerItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicRecylerItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicRecylerItemMomentImageBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_moment_image, root, attachToRoot, component);
  }

  public static DynamicRecylerItemMomentImageBinding bind(@NonNull View view) {
    // The view must be the root of an inflation of dynamic_recyler_item_moment_image, because the
    // cast in the overload below relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicRecylerItemMomentImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id; the cast narrows it to this type.
    return (DynamicRecylerItemMomentImageBinding)bind(component, view, R.layout.dynamic_recyler_item_moment_image);
  }
}
