/*
 * Exposes the RecyclerView and SmartRefreshLayout of the share_fragment_friend layout and creates
 * bound instances from static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component first
 * fill in DataBindingUtil's default component. bind attaches to a view already inflated from the
 * same layout.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.R;

public abstract class ShareFragmentFriendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Stores the two views as given, and _localFieldCount goes to the base class as the number of
   * observed fields.
   */
  protected ShareFragmentFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ShareFragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareFragmentFriendBinding>inflateInternal(inflater, R.layout.share_fragment_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ShareFragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is returned detached and has no container
    // layout parameters.
    return ViewDataBinding.<ShareFragmentFriendBinding>inflateInternal(inflater, R.layout.share_fragment_friend, null, false, component);
  }

  @NonNull
  public static ShareFragmentFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from share_fragment_friend.
    return (ShareFragmentFriendBinding)bind(component, view, R.layout.share_fragment_friend);
  }
}
