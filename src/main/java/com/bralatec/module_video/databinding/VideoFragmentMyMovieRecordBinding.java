/*
 * Gives typed access to the two views of the video_fragment_my_movie_record layout: a RecyclerView
 * and the SmartRefreshLayout that holds it. An instance is created by inflating the layout through
 * a static inflate method or by binding a view already inflated from it. All routes hand the
 * layout's resource id to a ViewDataBinding helper, which builds the concrete binding and assigns
 * both fields. The overloads without a component use DataBindingUtil's default component.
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

/**
 * The class is abstract because the concrete subclass finds both views and passes them to the
 * constructor; callers only read the fields.
 */
public abstract class VideoFragmentMyMovieRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Each reference is assigned exactly once; no setter exists, so the fields keep pointing at the
   * views of the first inflation.
   */
  protected VideoFragmentMyMovieRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static VideoFragmentMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this equivalent to the deprecated four-argument form
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<VideoFragmentMyMovieRecordBinding>inflateInternal(inflater, R.layout.video_fragment_my_movie_record, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentMyMovieRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<VideoFragmentMyMovieRecordBinding>inflateInternal(inflater, R.layout.video_fragment_my_movie_record, null, false, component);
  }

  public static VideoFragmentMyMovieRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentMyMovieRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a video_fragment_my_movie_record hierarchy, since the layout id
    // decides which binding type the cast receives.
    return (VideoFragmentMyMovieRecordBinding)bind(component, view, R.layout.video_fragment_my_movie_record);
  }
}
