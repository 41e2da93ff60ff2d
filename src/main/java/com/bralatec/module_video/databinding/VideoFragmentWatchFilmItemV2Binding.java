/*
 * Wraps the two views of the video_fragment_watch_film_item_v2 layout: a SmartRefreshLayoutEx and
 * the FixedRecyclerView it contains. A binding is obtained by inflating the layout through one of
 * the static inflate methods or by binding a view already inflated from it. All routes forward the
 * layout's resource id to a ViewDataBinding helper, which builds the concrete binding and sets
 * both fields. The overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_video.R;
import com.bralatec.module_video.ui.film.SmartRefreshLayoutEx;

/**
 * Callers read the two final view references; a subclass fills them through the protected
 * constructor.
 */
public abstract class VideoFragmentWatchFilmItemV2Binding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayoutEx refreshLayout;

  @NonNull
  public final FixedRecyclerView rvVideoWatchFilmItem;

  /**
   * The two references are set once and never reassigned, so they stay tied to the views of this
   * inflation.
   */
  protected VideoFragmentWatchFilmItemV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayoutEx refreshLayout,
      FixedRecyclerView rvVideoWatchFilmItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvVideoWatchFilmItem = rvVideoWatchFilmItem;
  }

  @NonNull
  public static VideoFragmentWatchFilmItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which gives the same result as the four-argument form
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentWatchFilmItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; otherwise the caller attaches
    // it.
    return ViewDataBinding.<VideoFragmentWatchFilmItemV2Binding>inflateInternal(inflater, R.layout.video_fragment_watch_film_item_v2, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentWatchFilmItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentWatchFilmItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<VideoFragmentWatchFilmItemV2Binding>inflateInternal(inflater, R.layout.video_fragment_watch_film_item_v2, null, false, component);
  }

  public static VideoFragmentWatchFilmItemV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentWatchFilmItemV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a video_fragment_watch_film_item_v2 hierarchy, since the layout
    // id decides which binding type the cast receives.
    return (VideoFragmentWatchFilmItemV2Binding)bind(component, view, R.layout.video_fragment_watch_film_item_v2);
  }
}
