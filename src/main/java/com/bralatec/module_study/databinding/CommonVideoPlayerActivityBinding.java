/*
 * Gives typed access to five views of the common_video_player_activity layout: a VideoView, a
 * LinearLayout, a TextView and two ImageViews. The static inflate overloads create the tree and
 * the bind overloads attach to an existing one. All of them end in the library's inflateInternal
 * or bind with this layout id, and the simpler overloads only add DataBindingUtil's default
 * component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class CommonVideoPlayerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animateLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final VideoView vv;

  /**
   * The protected constructor is the only place the fields are set, so only a subclass can build
   * this binding.
   */
  protected CommonVideoPlayerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView animateLoading, ImageView ivBack, LinearLayout llLoading,
      TextView txtLoading, VideoView vv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateLoading = animateLoading;
    this.ivBack = ivBack;
    this.llLoading = llLoading;
    this.txtLoading = txtLoading;
    this.vv = vv;
  }

  @NonNull
  public static CommonVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This three-argument form only adds the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonVideoPlayerActivityBinding>inflateInternal(inflater, R.layout.common_video_player_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CommonVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<CommonVideoPlayerActivityBinding>inflateInternal(inflater, R.layout.common_video_player_activity, null, false, component);
  }

  public static CommonVideoPlayerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonVideoPlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so a view from a different binding layout fails here.
    return (CommonVideoPlayerActivityBinding)bind(component, view, R.layout.common_video_player_activity);
  }
}
