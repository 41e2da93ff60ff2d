/*
 * Exposes the five views with IDs in the study_layout_ranking_bottom layout, an icon, an avatar
 * layout and three text views, as typed final fields. Static factories inflate the layout, with or
 * without a parent, or bind an already inflated root, each by passing this layout's resource ID to
 * ViewDataBinding, which returns the concrete subclass for it. Fields are fixed once the
 * constructor runs.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_layout_ranking_bottom.
 */
public abstract class StudyLayoutRankingBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGoldIcon;

  @NonNull
  public final com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivUserAvatar;

  @NonNull
  public final android.widget.TextView tvUserAmount;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvUserRanking;

  /**
   * tvUserAmount, tvUserName and tvUserRanking are all TextViews taken in a row, so only argument
   * order decides which view backs which field.
   */
  protected StudyLayoutRankingBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivGoldIcon,
      com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivUserAvatar,
      android.widget.TextView tvUserAmount,
      android.widget.TextView tvUserName,
      android.widget.TextView tvUserRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoldIcon = ivGoldIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserAmount = tvUserAmount;
    this.tvUserName = tvUserName;
    this.tvUserRanking = tvUserRanking;
  }

  /**
   * With attachToRoot false, root only lends layout parameters; with true, the inflated view is
   * added to it.
   */
  @NonNull
  public static StudyLayoutRankingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through untyped; the overloads without it supply DataBindingUtil's
   * default component.
   */
  @NonNull
  @Deprecated
  public static StudyLayoutRankingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutRankingBottomBinding>inflateInternal(inflater, R.layout.study_layout_ranking_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutRankingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutRankingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutRankingBottomBinding>inflateInternal(inflater, R.layout.study_layout_ranking_bottom, null, false, component);
  }

  /**
   * Expects the root of a view inflated from study_layout_ranking_bottom.
   */
  public static StudyLayoutRankingBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutRankingBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyLayoutRankingBottomBinding)bind(component, view, R.layout.study_layout_ranking_bottom);
  }
}
