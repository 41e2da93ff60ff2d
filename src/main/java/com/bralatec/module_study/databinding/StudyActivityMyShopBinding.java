/*
 * Holds typed references to the views of the study_activity_my_shop layout: an avatar wrapper,
 * shop name and status, two title and value text pairs, a conversion row, a ranking RecyclerView
 * and two SmartRefreshLayouts under a WidgetTopBar. The included ranking-bottom layout is exposed
 * as its own binding rather than as a view. Static factories either inflate the layout or wrap a
 * view already inflated from it. StudyActivityMyShopBindingImpl is the subclass that fills these
 * fields from its mapped slots.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayoutExt;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityMyShopBinding extends ViewDataBinding {
  @NonNull
  public final PendantAvatarWrapperLayoutExt ivAvatar;

  @NonNull
  public final ImageView ivShopStatus;

  /**
   * This is a child binding for an included layout, not a view. StudyActivityMyShopBindingImpl
   * forwards invalidation, the lifecycle owner and pending-binding checks to it.
   */
  @NonNull
  public final StudyLayoutRankingBottomBinding layoutRankingBottom;

  @NonNull
  public final View line;

  /**
   * This is the container that holds the included ranking-bottom layout. The root LinearLayout has
   * no field of its own and is reached through getRoot().
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RLinearLayout llConversion;

  @NonNull
  public final RecyclerView rvRanking;

  /**
   * This is a separate SmartRefreshLayout from smartRefreshLayoutParent. In the Impl, this one
   * comes from slot 14 and the parent from slot 4, so keep the two apart when attaching refresh
   * listeners.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayoutParent;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvCommissionTitle;

  @NonNull
  public final TextView tvSaleroom;

  @NonNull
  public final TextView tvSaleroomTitle;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The argument order must match the call in StudyActivityMyShopBindingImpl, which passes each
   * view cast from its slot. Five parameters are TextViews and two are SmartRefreshLayouts, so a
   * reordering here still compiles but assigns views to the wrong fields.
   */
  protected StudyActivityMyShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PendantAvatarWrapperLayoutExt ivAvatar, ImageView ivShopStatus,
      StudyLayoutRankingBottomBinding layoutRankingBottom, View line, LinearLayout llContent,
      RLinearLayout llConversion, RecyclerView rvRanking, SmartRefreshLayout smartRefreshLayout,
      SmartRefreshLayout smartRefreshLayoutParent, TextView tvCommission,
      TextView tvCommissionTitle, TextView tvSaleroom, TextView tvSaleroomTitle,
      TextView tvShopName, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivShopStatus = ivShopStatus;
    this.layoutRankingBottom = layoutRankingBottom;
    this.line = line;
    this.llContent = llContent;
    this.llConversion = llConversion;
    this.rvRanking = rvRanking;
    this.smartRefreshLayout = smartRefreshLayout;
    this.smartRefreshLayoutParent = smartRefreshLayoutParent;
    this.tvCommission = tvCommission;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvSaleroom = tvSaleroom;
    this.tvSaleroomTitle = tvSaleroomTitle;
    this.tvShopName = tvShopName;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityMyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityMyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityMyShopBinding>inflateInternal(inflater, R.layout.study_activity_my_shop, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityMyShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityMyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and attachToRoot false, so the caller attaches getRoot()
    // where it is needed.
    return ViewDataBinding.<StudyActivityMyShopBinding>inflateInternal(inflater, R.layout.study_activity_my_shop, null, false, component);
  }

  public static StudyActivityMyShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityMyShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast throws ClassCastException if the
    // binding returned is of another type.
    return (StudyActivityMyShopBinding)bind(component, view, R.layout.study_activity_my_shop);
  }
}
