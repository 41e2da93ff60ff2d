/*
 * Holds typed references to eight views of layout video_layout_item_collect_drama, assigned once
 * by the protected constructor: a FixedRecyclerView, three LinearLayouts, a FrameLayout, an
 * ImageView and two TextViews. Callers get an instance by inflating that layout through the static
 * inflate methods, which go through inflateInternal, or by wrapping an existing view with bind.
 * The overloads without a component forward to the deprecated ones using
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bralatec.lib_common.widget.FixedRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoLayoutItemCollectDramaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionExpandOrCollapse;

  @NonNull
  public final LinearLayout layoutActionExpandOrCollapse;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutContentContainer;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final FixedRecyclerView rvCollectDrama;

  @NonNull
  public final TextView tvActionExpandOrCollapse;

  @NonNull
  public final TextView tvCollectMore;

  /**
   * A subclass passes the views it has cast, and the order of these parameters fixes which view
   * lands in which field. Swapping two LinearLayout arguments would compile but mix up the fields.
   */
  protected VideoLayoutItemCollectDramaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivActionExpandOrCollapse, LinearLayout layoutActionExpandOrCollapse, LinearLayout layoutContainer, FrameLayout layoutContentContainer, LinearLayout llEmptyLayout, FixedRecyclerView rvCollectDrama, TextView tvActionExpandOrCollapse, TextView tvCollectMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionExpandOrCollapse = ivActionExpandOrCollapse;
    this.layoutActionExpandOrCollapse = layoutActionExpandOrCollapse;
    this.layoutContainer = layoutContainer;
    this.layoutContentContainer = layoutContentContainer;
    this.llEmptyLayout = llEmptyLayout;
    this.rvCollectDrama = rvCollectDrama;
    this.tvActionExpandOrCollapse = tvActionExpandOrCollapse;
    this.tvCollectMore = tvCollectMore;
  }

  @NonNull
  public static VideoLayoutItemCollectDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null, and attachToRoot controls whether the new view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutItemCollectDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created while inflating R.layout.video_layout_item_collect_drama.
    return ViewDataBinding.<VideoLayoutItemCollectDramaBinding>inflateInternal(inflater, R.layout.video_layout_item_collect_drama, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutItemCollectDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutItemCollectDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false.
    return ViewDataBinding.<VideoLayoutItemCollectDramaBinding>inflateInternal(inflater, R.layout.video_layout_item_collect_drama, null, false, component);
  }

  public static VideoLayoutItemCollectDramaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutItemCollectDramaBinding bind(@NonNull View view, @Nullable Object component) {
    // Obtains the binding registered for this layout id on view and casts it to this type.
    return (VideoLayoutItemCollectDramaBinding)bind(component, view, R.layout.video_layout_item_collect_drama);
  }
}
