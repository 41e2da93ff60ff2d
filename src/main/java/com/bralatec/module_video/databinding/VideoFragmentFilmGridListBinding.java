/*
 * Gives field access to the SmartRefreshLayout and the RecyclerView of the
 * video_fragment_film_grid_list layout. Callers get an instance from the inflate overloads when
 * creating the view tree, or from bind when they already hold the tree. Every path ends in the
 * data binding library, which builds the concrete subclass registered for this layout.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentFilmGridListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideoFilmGrid;

  /**
   * The refresh layout comes first because parameters are in alphabetical order of field name; the
   * subclass relies on this order when casting its slots.
   */
  protected VideoFragmentFilmGridListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvVideoFilmGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvVideoFilmGrid = rvVideoFilmGrid;
  }

  @NonNull
  public static VideoFragmentFilmGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass the default component, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<VideoFragmentFilmGridListBinding>inflateInternal(inflater, R.layout.video_fragment_film_grid_list, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentFilmGridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent means the root view's layout_ attributes are not resolved against a
    // container.
    return ViewDataBinding.<VideoFragmentFilmGridListBinding>inflateInternal(inflater, R.layout.video_fragment_film_grid_list, null, false, component);
  }

  public static VideoFragmentFilmGridListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentFilmGridListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the subclass, so view must be the root of
    // video_fragment_film_grid_list for the cast to hold.
    return (VideoFragmentFilmGridListBinding)bind(component, view, R.layout.video_fragment_film_grid_list);
  }
}
