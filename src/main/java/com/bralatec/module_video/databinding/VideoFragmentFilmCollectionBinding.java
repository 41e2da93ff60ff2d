/*
 * Exposes the two views of the video_fragment_film_collection layout, a RecyclerView and a
 * SmartRefreshLayout, as fields. It offers the same inflate and bind factories as the other
 * binding classes in this package. Each factory ends in the data binding library, which returns
 * the concrete subclass for this layout. The overloads that are not deprecated fill in the default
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentFilmCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFilm;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Stores the two views found by the subclass; the parent constructor keeps the component and
   * root.
   */
  protected VideoFragmentFilmCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFilm, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFilm = rvFilm;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static VideoFragmentFilmCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree joins root. With false, root only lends layout
    // parameters.
    return ViewDataBinding.<VideoFragmentFilmCollectionBinding>inflateInternal(inflater, R.layout.video_fragment_film_collection, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentFilmCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<VideoFragmentFilmCollectionBinding>inflateInternal(inflater, R.layout.video_fragment_film_collection, null, false, component);
  }

  public static VideoFragmentFilmCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentFilmCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of video_fragment_film_collection; the library picks the subclass by
    // that layout id, which is what makes the cast hold.
    return (VideoFragmentFilmCollectionBinding)bind(component, view, R.layout.video_fragment_film_collection);
  }
}
