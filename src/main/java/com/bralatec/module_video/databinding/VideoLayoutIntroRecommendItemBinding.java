/*
 * Holds typed references to an ImageView and four TextViews of layout
 * video_layout_intro_recommend_item, set once by the protected constructor that subclasses call.
 * The static inflate methods create that layout through inflateInternal, and bind wraps an already
 * inflated view. The overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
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

import com.bralatec.module_video.R;

public abstract class VideoLayoutIntroRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFilmIcon;

  @NonNull
  public final TextView tvIntroItemPlayerTime;

  @NonNull
  public final TextView tvIntroRecommendIntro;

  @NonNull
  public final TextView tvIntroRecommendLikeNum;

  @NonNull
  public final TextView tvIntroRecommendTitle;

  /**
   * Receives views already cast by a subclass and stores each in its final field; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected VideoLayoutIntroRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFilmIcon, TextView tvIntroItemPlayerTime, TextView tvIntroRecommendIntro, TextView tvIntroRecommendLikeNum, TextView tvIntroRecommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilmIcon = ivFilmIcon;
    this.tvIntroItemPlayerTime = tvIntroItemPlayerTime;
    this.tvIntroRecommendIntro = tvIntroRecommendIntro;
    this.tvIntroRecommendLikeNum = tvIntroRecommendLikeNum;
    this.tvIntroRecommendTitle = tvIntroRecommendTitle;
  }

  @NonNull
  public static VideoLayoutIntroRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutIntroRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoLayoutIntroRecommendItemBinding>inflateInternal(inflater, R.layout.video_layout_intro_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutIntroRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLayoutIntroRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, the same as the four-argument form with
    // null and false.
    return ViewDataBinding.<VideoLayoutIntroRecommendItemBinding>inflateInternal(inflater, R.layout.video_layout_intro_recommend_item, null, false, component);
  }

  public static VideoLayoutIntroRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutIntroRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and casts it to this type.
    return (VideoLayoutIntroRecommendItemBinding)bind(component, view, R.layout.video_layout_intro_recommend_item);
  }
}
