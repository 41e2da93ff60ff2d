/*
 * Base binding for layout video_activity_drama_collection, exposing its list, refresh layout,
 * empty-state view and top bar as final fields. Every inflate and bind factory resolves to that
 * layout id. The shorter forms pass DataBindingUtil's default component to the deprecated forms
 * that take it explicitly. The concrete views are handed in by
 * VideoActivityDramaCollectionBindingImpl's constructor.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoActivityDramaCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView videoListRecyclerView;

  @NonNull
  public final SmartRefreshLayout videoRefreshLayout;

  @NonNull
  public final LinearLayout videoSnippetEmpty;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * _localFieldCount is the number of observed fields. Each view field is assigned once here and,
   * being final, keeps that view.
   */
  protected VideoActivityDramaCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView videoListRecyclerView, SmartRefreshLayout videoRefreshLayout, LinearLayout videoSnippetEmpty, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoListRecyclerView = videoListRecyclerView;
    this.videoRefreshLayout = videoRefreshLayout;
    this.videoSnippetEmpty = videoSnippetEmpty;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static VideoActivityDramaCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with attachToRoot true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<VideoActivityDramaCollectionBinding>inflateInternal(inflater, R.layout.video_activity_drama_collection, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityDramaCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so LayoutInflater ignores the root element's
    // layout params and the caller must add the view.
    return ViewDataBinding.<VideoActivityDramaCollectionBinding>inflateInternal(inflater, R.layout.video_activity_drama_collection, null, false, component);
  }

  public static VideoActivityDramaCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityDramaCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout, then casts the ViewDataBinding that bind
    // returns to this type.
    return (VideoActivityDramaCollectionBinding)bind(component, view, R.layout.video_activity_drama_collection);
  }
}
