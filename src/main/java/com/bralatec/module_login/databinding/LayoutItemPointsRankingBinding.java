/*
 * Gives typed access to the rank text, avatar image, name text and points text of one
 * points-ranking list item. It obtains such an object either by inflating
 * layout_item_points_ranking or by attaching to a view already inflated from it. Each overload
 * without a component argument fills in DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload hands the layout id to ViewDataBinding's inflateInternal or
 * bind, which build the object. Because the class is abstract, the constructor is reached only
 * from a subclass.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_login.R;

public abstract class LayoutItemPointsRankingBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivPointsUserAvatar;

  @NonNull
  public final TextView tvPointsUserName;

  @NonNull
  public final TextView tvPointsUserPoints;

  @NonNull
  public final TextView tvPointsUserRank;

  /**
   * Every view field is final and assigned once here, so one object always refers to the same
   * inflated tree. The superclass keeps the component, the root and the count of observed fields.
   */
  protected LayoutItemPointsRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivPointsUserAvatar, TextView tvPointsUserName, TextView tvPointsUserPoints,
      TextView tvPointsUserRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPointsUserAvatar = ivPointsUserAvatar;
    this.tvPointsUserName = tvPointsUserName;
    this.tvPointsUserPoints = tvPointsUserPoints;
    this.tvPointsUserRank = tvPointsUserRank;
  }

  /**
   * When attachToRoot is true the new view is added to root. When it is false, root (which may be
   * null) only lends layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static LayoutItemPointsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemPointsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPointsRankingBinding>inflateInternal(inflater, R.layout.layout_item_points_ranking, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutItemPointsRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemPointsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPointsRankingBinding>inflateInternal(inflater, R.layout.layout_item_points_ranking, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_item_points_ranking, because bind receives
   * that layout id along with the view.
   */
  public static LayoutItemPointsRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemPointsRankingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that bind yields a binding of this type for this layout id.
    return (LayoutItemPointsRankingBinding)bind(component, view, R.layout.layout_item_points_ranking);
  }
}
