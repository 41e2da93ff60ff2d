/*
 * Holds references for one favourite-targets group item: an ImageView icon, the llFavTitle row,
 * the rvTargetsH RecyclerView and a category title text. The object is obtained by inflating
 * layout_item_user_fav_targets or by binding a view already inflated from it. Overloads that take
 * no component use DataBindingUtil's default component and pass through deprecated overloads.
 * Those overloads give the layout id to ViewDataBinding's inflateInternal or bind, which create
 * the instance. Callers typically reach the views through the public final fields.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class LayoutItemUserFavTargetsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llFavTitle;

  @NonNull
  public final RecyclerView rvTargetsH;

  @NonNull
  public final RTextView tvTargetCategoryTitle;

  /**
   * Each view is assigned exactly once, so a binding always refers to the same tree.
   * _localFieldCount tells the superclass how many observed fields to track.
   */
  protected LayoutItemUserFavTargetsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout llFavTitle, RecyclerView rvTargetsH,
      RTextView tvTargetCategoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llFavTitle = llFavTitle;
    this.rvTargetsH = rvTargetsH;
    this.tvTargetCategoryTitle = tvTargetCategoryTitle;
  }

  /**
   * attachToRoot true adds the item to root. With false, root only provides layout parameters and
   * may be null.
   */
  @NonNull
  public static LayoutItemUserFavTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemUserFavTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemUserFavTargetsBinding>inflateInternal(inflater, R.layout.layout_item_user_fav_targets, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so no parent layout parameters are applied.
   */
  @NonNull
  public static LayoutItemUserFavTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemUserFavTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemUserFavTargetsBinding>inflateInternal(inflater, R.layout.layout_item_user_fav_targets, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from layout_item_user_fav_targets.
   */
  public static LayoutItemUserFavTargetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemUserFavTargetsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that bind yields a binding of this type for this layout id.
    return (LayoutItemUserFavTargetsBinding)bind(component, view, R.layout.layout_item_user_fav_targets);
  }
}
