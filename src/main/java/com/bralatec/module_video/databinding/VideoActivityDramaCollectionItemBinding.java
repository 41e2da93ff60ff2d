/*
 * Base binding for layout video_activity_drama_collection_item. It exposes no view fields, so
 * callers get only the root and the ViewDataBinding behaviour. Its inflate overloads reach
 * inflateInternal with DataBindingUtil's default component. bind attaches to a view already
 * inflated from that layout.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoActivityDramaCollectionItemBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, because no views with ids need storing.
   */
  protected VideoActivityDramaCollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoActivityDramaCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments follow LayoutInflater's rules: with attachToRoot true,
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout under the given parent and returns the binding
    // created for it.
    return ViewDataBinding.<VideoActivityDramaCollectionItemBinding>inflateInternal(inflater, R.layout.video_activity_drama_collection_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityDramaCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parentless form leaves the view unattached, so the caller adds it to a container.
    return ViewDataBinding.<VideoActivityDramaCollectionItemBinding>inflateInternal(inflater, R.layout.video_activity_drama_collection_item, null, false, component);
  }

  public static VideoActivityDramaCollectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityDramaCollectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (VideoActivityDramaCollectionItemBinding)bind(component, view, R.layout.video_activity_drama_collection_item);
  }
}
