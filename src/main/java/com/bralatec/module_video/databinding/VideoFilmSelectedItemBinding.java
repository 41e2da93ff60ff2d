/*
 * Gives typed access to the five views of the video_film_selected_item layout, along with static
 * factories that create or attach such a binding. The inflate overloads build the views from the
 * layout resource through ViewDataBinding.inflateInternal, while bind wraps a view tree that
 * already exists. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoFilmSelectedItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final AppCompatRatingBar ratingBarScore;

  /**
   * The subclass looks up each view and passes it in; _localFieldCount tells the base class how
   * many observable fields to watch, and the base constructor must run before the final fields are
   * assigned.
   */
  protected VideoFilmSelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView cover, TextView duration, TextView movieName,
      AppCompatRatingBar ratingBarScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.cover = cover;
    this.duration = duration;
    this.movieName = movieName;
    this.ratingBarScore = ratingBarScore;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself; with true, the layout is added to root during inflation.
   */
  @NonNull
  public static VideoFilmSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFilmSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoFilmSelectedItemBinding>inflateInternal(inflater, R.layout.video_film_selected_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFilmSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFilmSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view tree is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<VideoFilmSelectedItemBinding>inflateInternal(inflater, R.layout.video_film_selected_item, null, false, component);
  }

  /**
   * Expects a view inflated from video_film_selected_item, since the result is cast to this
   * binding type.
   */
  public static VideoFilmSelectedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFilmSelectedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoFilmSelectedItemBinding)bind(component, view, R.layout.video_film_selected_item);
  }
}
