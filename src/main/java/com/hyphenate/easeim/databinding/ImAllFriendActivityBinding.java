/*
 * Gives typed handles to the five views of the im_all_friend_activity layout: two RecyclerViews, a
 * background image, an empty-search container and a tip label. inflate builds the view tree, while
 * bind wraps one that already exists. Overloads without a component pass the default component,
 * and all of them reach the ViewDataBinding base with this layout's id. The constructor only
 * stores the references it is given.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RConstraintLayout;

public abstract class ImAllFriendActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final RecyclerView imAllRecyclerView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RConstraintLayout searchEmpty;

  @NonNull
  public final TextView tvTip;

  /**
   * filterRecyclerView and imAllRecyclerView are adjacent and of the same type, so swapping them
   * in the subclass call would still compile and silently cross the two lists.
   */
  protected ImAllFriendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView filterRecyclerView, RecyclerView imAllRecyclerView, ImageView ivBg,
      RConstraintLayout searchEmpty, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterRecyclerView = filterRecyclerView;
    this.imAllRecyclerView = imAllRecyclerView;
    this.ivBg = ivBg;
    this.searchEmpty = searchEmpty;
    this.tvTip = tvTip;
  }

  /**
   * With attachToRoot true the tree is added to root. With false, root only supplies layout
   * params.
   */
  public static ImAllFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImAllFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImAllFriendActivityBinding>inflateInternal(inflater, R.layout.im_all_friend_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static ImAllFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImAllFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImAllFriendActivityBinding>inflateInternal(inflater, R.layout.im_all_friend_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ImAllFriendActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the base which binding to create, and the cast relies on it being this
   * type.
   */
  @Deprecated
  public static ImAllFriendActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImAllFriendActivityBinding)bind(component, view, R.layout.im_all_friend_activity);
  }
}
