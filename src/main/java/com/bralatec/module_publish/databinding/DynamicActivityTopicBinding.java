/*
 * Gives typed access to the twelve views of the topic screen: an app bar with a header area and a
 * toolbar, a refresh layout around a list, and several text and image views. The static factories
 * either inflate R.layout.dynamic_activity_topic or attach to a root view of it that already
 * exists. The subclass supplies each view once, through the protected constructor.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_publish.R;

/**
 * Every field is final and non-null, so code that uses the binding can reach any view without a
 * findViewById call or a null check.
 */
public abstract class DynamicActivityTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarTopic;

  @NonNull
  public final ConstraintLayout cslTop;

  @NonNull
  public final LinearLayout flTopicContent;

  @NonNull
  public final ImageView ivTopicNavBack;

  @NonNull
  public final RImageView ivTopicTopIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final Toolbar toolbarTopic;

  @NonNull
  public final TextView tvToolbarTopicName;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicNum;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * The parameters follow the alphabetical order of the fields, not their order in the layout. A
   * subclass must pass the views in this sequence, or a field receives a view of the wrong kind.
   */
  protected DynamicActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarTopic, ConstraintLayout cslTop, LinearLayout flTopicContent,
      ImageView ivTopicNavBack, RImageView ivTopicTopIcon, SmartRefreshLayout refreshLayout,
      RecyclerView rvTopic, Toolbar toolbarTopic, TextView tvToolbarTopicName,
      TextView tvTopicName, TextView tvTopicNum, TextView tvTopicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarTopic = appBarTopic;
    this.cslTop = cslTop;
    this.flTopicContent = flTopicContent;
    this.ivTopicNavBack = ivTopicNavBack;
    this.ivTopicTopIcon = ivTopicTopIcon;
    this.refreshLayout = refreshLayout;
    this.rvTopic = rvTopic;
    this.toolbarTopic = toolbarTopic;
    this.tvToolbarTopicName = tvToolbarTopicName;
    this.tvTopicName = tvTopicName;
    this.tvTopicNum = tvTopicNum;
    this.tvTopicTitle = tvTopicTitle;
  }

  @NonNull
  public static DynamicActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used by every factory here. When attachToRoot is true and root is
    // non-null, the tree is added to root before it is returned.
    return ViewDataBinding.<DynamicActivityTopicBinding>inflateInternal(inflater, R.layout.dynamic_activity_topic, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the caller must place the returned root view into a container
    // itself.
    return ViewDataBinding.<DynamicActivityTopicBinding>inflateInternal(inflater, R.layout.dynamic_activity_topic, null, false, component);
  }

  public static DynamicActivityTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicActivityTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding that belongs to an inflated root view. The cast relies on that view coming
    // from dynamic_activity_topic.
    return (DynamicActivityTopicBinding)bind(component, view, R.layout.dynamic_activity_topic);
  }
}
