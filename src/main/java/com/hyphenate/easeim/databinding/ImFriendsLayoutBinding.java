/*
 * Exposes the im_friends_layout views, a FixedRecyclerView and a SmartRefreshLayout, as public
 * final fields of a typed binding. The inflate overloads and bind all fill in this layout's id and
 * a component and then defer to ViewDataBinding. ImFriendsLayoutBindingImpl extends this class and
 * passes the SmartRefreshLayout from slot 0 and the FixedRecyclerView from slot 1.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;

public abstract class ImFriendsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FixedRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameters are recyclerView then refreshLayout, the reverse of the subclass's slot order.
   * Keep the subclass's casts in step if either view changes.
   */
  protected ImFriendsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ImFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when root is non-null and attachToRoot is true. With
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ImFriendsLayoutBinding>inflateInternal(inflater, R.layout.im_friends_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImFriendsLayoutBinding>inflateInternal(inflater, R.layout.im_friends_layout, null, false, component);
  }

  public static ImFriendsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ImFriendsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that must be this layout's top view and casts the result to
    // this type.
    return (ImFriendsLayoutBinding)bind(component, view, R.layout.im_friends_layout);
  }
}
