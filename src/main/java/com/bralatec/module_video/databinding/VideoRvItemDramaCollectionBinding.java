/*
 * Gives typed access to the cover RImageView, the ivPlayIcom ImageView and the name TextView of
 * the drama collection list item layout. Static inflate methods create
 * R.layout.video_rv_item_drama_collection through ViewDataBinding.inflateInternal, and bind
 * attaches to a view already inflated from it. Overloads without a component use DataBindingUtil's
 * default component. The protected constructor sets each public final field once.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_video.R;

public abstract class VideoRvItemDramaCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivCover;

  @NonNull
  public final ImageView ivPlayIcom;

  @NonNull
  public final TextView tvDramaName;

  /**
   * Views arrive already cast, in field order; the count is handed unchanged to ViewDataBinding.
   */
  protected VideoRvItemDramaCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivCover, ImageView ivPlayIcom, TextView tvDramaName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlayIcom = ivPlayIcom;
    this.tvDramaName = tvDramaName;
  }

  @NonNull
  public static VideoRvItemDramaCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root at once; a list adapter creating item views
    // would normally pass false here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRvItemDramaCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoRvItemDramaCollectionBinding>inflateInternal(inflater, R.layout.video_rv_item_drama_collection, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRvItemDramaCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout params take effect only once the
    // view is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRvItemDramaCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoRvItemDramaCollectionBinding>inflateInternal(inflater, R.layout.video_rv_item_drama_collection, null, false, component);
  }

  public static VideoRvItemDramaCollectionBinding bind(@NonNull View view) {
    // The view must come from R.layout.video_rv_item_drama_collection, because the lookup is keyed
    // by that id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRvItemDramaCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup returns this binding type for this layout id.
    return (VideoRvItemDramaCollectionBinding)bind(component, view, R.layout.video_rv_item_drama_collection);
  }
}
