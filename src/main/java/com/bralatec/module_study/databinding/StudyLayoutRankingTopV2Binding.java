/*
 * Exposes nine views with IDs from the study_layout_ranking_top_v2 layout as typed final fields,
 * in three triples of an avatar layout, a name text view and an amount text view. The triples are
 * ordered by suffix 2, then 1, then 3, and that order is shared by the fields, the constructor and
 * the subclass's casts. Static factories inflate the layout or bind an existing root, each by
 * passing this layout's resource ID to ViewDataBinding, which returns the concrete subclass.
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
 * Binding for R.layout.study_layout_ranking_top_v2.
 */
public abstract class StudyLayoutRankingTopV2Binding extends ViewDataBinding {
  /**
   * Suffix 2 comes first here, so walking these fields in declaration order does not run 1, 2, 3.
   */
  @NonNull
  public final com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivAvatar2;

  @NonNull
  public final android.widget.TextView tvName2;

  @NonNull
  public final android.widget.TextView tvAmount2;

  @NonNull
  public final com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivAvatar1;

  @NonNull
  public final android.widget.TextView tvName1;

  @NonNull
  public final android.widget.TextView tvAmount1;

  @NonNull
  public final com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivAvatar3;

  @NonNull
  public final android.widget.TextView tvName3;

  @NonNull
  public final android.widget.TextView tvAmount3;

  /**
   * Six of the nine arguments are TextViews and three are avatar layouts; swapping two of one type
   * compiles but shows data in the wrong slot.
   */
  protected StudyLayoutRankingTopV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivAvatar2,
      android.widget.TextView tvName2,
      android.widget.TextView tvAmount2,
      com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivAvatar1,
      android.widget.TextView tvName1,
      android.widget.TextView tvAmount1,
      com.bralatec.lib_common.widget.EqualPendantAvatarLayout ivAvatar3,
      android.widget.TextView tvName3,
      android.widget.TextView tvAmount3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar2 = ivAvatar2;
    this.tvName2 = tvName2;
    this.tvAmount2 = tvAmount2;
    this.ivAvatar1 = ivAvatar1;
    this.tvName1 = tvName1;
    this.tvAmount1 = tvAmount1;
    this.ivAvatar3 = ivAvatar3;
    this.tvName3 = tvName3;
    this.tvAmount3 = tvAmount3;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller attaches the root
   * view.
   */
  @NonNull
  public static StudyLayoutRankingTopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutRankingTopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutRankingTopV2Binding>inflateInternal(inflater, R.layout.study_layout_ranking_top_v2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and uses DataBindingUtil's default component.
   */
  @NonNull
  public static StudyLayoutRankingTopV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutRankingTopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutRankingTopV2Binding>inflateInternal(inflater, R.layout.study_layout_ranking_top_v2, null, false, component);
  }

  /**
   * Expects the root of a view inflated from study_layout_ranking_top_v2.
   */
  public static StudyLayoutRankingTopV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutRankingTopV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (StudyLayoutRankingTopV2Binding)bind(component, view, R.layout.study_layout_ranking_top_v2);
  }
}
