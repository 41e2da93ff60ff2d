/*
 * Exposes the rank, name and points text views of a points-ranking item, together with a
 * PendantAvatarWrapperLayout in place of a plain image view. It obtains the object by inflating
 * layout_item_points_ranking_with_pendant or by binding a view already built from it. The public
 * overloads without a component look up DataBindingUtil's default component and delegate to
 * deprecated variants. Those variants hand this layout id to inflateInternal or to
 * ViewDataBinding's static bind, which create the instance. Since the class is abstract, the
 * constructor is reached only from subclasses.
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

import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_login.R;

public abstract class LayoutItemPointsRankingWithPendantBinding extends ViewDataBinding {
  @NonNull
  public final PendantAvatarWrapperLayout layoutPendantImage;

  @NonNull
  public final TextView tvPointsUserName;

  @NonNull
  public final TextView tvPointsUserPoints;

  @NonNull
  public final TextView tvPointsUserRank;

  /**
   * All four view references are final and set only here. _localFieldCount tells the superclass
   * how many observable fields it must track.
   */
  protected LayoutItemPointsRankingWithPendantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PendantAvatarWrapperLayout layoutPendantImage,
      TextView tvPointsUserName, TextView tvPointsUserPoints, TextView tvPointsUserRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPendantImage = layoutPendantImage;
    this.tvPointsUserName = tvPointsUserName;
    this.tvPointsUserPoints = tvPointsUserPoints;
    this.tvPointsUserRank = tvPointsUserRank;
  }

  /**
   * root may be null. In that case attachToRoot has nothing to attach to, and the view comes back
   * without a parent.
   */
  @NonNull
  public static LayoutItemPointsRankingWithPendantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemPointsRankingWithPendantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPointsRankingWithPendantBinding>inflateInternal(inflater, R.layout.layout_item_points_ranking_with_pendant, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null parent with attachToRoot false, so no parent layout parameters are
   * applied to the inflated root.
   */
  @NonNull
  public static LayoutItemPointsRankingWithPendantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemPointsRankingWithPendantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPointsRankingWithPendantBinding>inflateInternal(inflater, R.layout.layout_item_points_ranking_with_pendant, null, false, component);
  }

  /**
   * Use this when the view already exists. It must have been inflated from
   * layout_item_points_ranking_with_pendant, because that id is passed along with it.
   */
  public static LayoutItemPointsRankingWithPendantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemPointsRankingWithPendantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that bind returns a binding of this type for this layout id.
    return (LayoutItemPointsRankingWithPendantBinding)bind(component, view, R.layout.layout_item_points_ranking_with_pendant);
  }
}
