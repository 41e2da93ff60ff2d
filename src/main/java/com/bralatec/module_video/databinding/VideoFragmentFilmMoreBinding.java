/*
 * Keeps typed references to the four views of the video_fragment_film_more layout: a back image, a
 * title text, a RecyclerView and a SmartRefreshLayout. An instance comes either from inflating the
 * layout with one of the static inflate methods or from binding a view that was already inflated
 * from it. Every route ends in a ViewDataBinding helper that is given this layout's resource id,
 * and that helper creates the concrete binding and fills the fields. The overloads without a
 * component argument pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_video.R;

/**
 * The class is abstract because a subclass locates the views and fills the fields; callers only
 * read the public final references.
 */
public abstract class VideoFragmentFilmMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFilmMoreNavBack;

  @NonNull
  public final RecyclerView rvFilmMore;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final SmartRefreshLayout videoRefreshLayout;

  /**
   * Only subclasses call this, passing views already found in the inflated hierarchy; each field
   * is set once here and never reassigned.
   */
  protected VideoFragmentFilmMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFilmMoreNavBack, RecyclerView rvFilmMore, TextView tvMoreTitle,
      SmartRefreshLayout videoRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilmMoreNavBack = ivFilmMoreNavBack;
    this.rvFilmMore = rvFilmMore;
    this.tvMoreTitle = tvMoreTitle;
    this.videoRefreshLayout = videoRefreshLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view to a parent.
   */
  @NonNull
  public static VideoFragmentFilmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here fixes which binding type the library builds, so the generic cast
    // always targets this class's subclass.
    return ViewDataBinding.<VideoFragmentFilmMoreBinding>inflateInternal(inflater, R.layout.video_fragment_film_more, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentFilmMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout parameters from a container until the
    // caller adds it to one.
    return ViewDataBinding.<VideoFragmentFilmMoreBinding>inflateInternal(inflater, R.layout.video_fragment_film_more, null, false, component);
  }

  public static VideoFragmentFilmMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentFilmMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from video_fragment_film_more, because the
    // layout id decides which binding type the cast receives.
    return (VideoFragmentFilmMoreBinding)bind(component, view, R.layout.video_fragment_film_more);
  }
}
