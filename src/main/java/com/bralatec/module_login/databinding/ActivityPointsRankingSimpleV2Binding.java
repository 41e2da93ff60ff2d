/*
 * Gives typed access to the activity_points_ranking_simple_v2 layout: a back image, a content
 * FrameLayout, and the header layout included inside it, which is exposed as its own binding. The
 * constructor sets these fields once. The inflate and bind overloads reach ViewDataBinding with
 * this layout's id, using DataBindingUtil's default component when none is given.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class ActivityPointsRankingSimpleV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final FrameLayout layoutContentContainer;

  /**
   * This is a nested binding, not a view, so the header's views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutPointsRankingHeaderV2Binding layoutHeader;

  protected ActivityPointsRankingSimpleV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNavBack,
      FrameLayout layoutContentContainer,
      LayoutPointsRankingHeaderV2Binding layoutHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutHeader = layoutHeader;
  }

  @NonNull
  public static ActivityPointsRankingSimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the result is added to root. If it is false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointsRankingSimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointsRankingSimpleV2Binding>inflateInternal(inflater, R.layout.activity_points_ranking_simple_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointsRankingSimpleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointsRankingSimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached.
    return ViewDataBinding.<ActivityPointsRankingSimpleV2Binding>inflateInternal(inflater, R.layout.activity_points_ranking_simple_v2, null, false, component);
  }

  public static ActivityPointsRankingSimpleV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointsRankingSimpleV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityPointsRankingSimpleV2Binding)bind(component, view, R.layout.activity_points_ranking_simple_v2);
  }
}
