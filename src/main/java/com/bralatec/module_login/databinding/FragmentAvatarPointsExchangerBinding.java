/*
 * Gives typed access to the views of the fragment_avatar_points_exchanger layout: a RecyclerView
 * inside a SmartRefreshLayout, that layout's FrameLayout parent, and a CommonConfirmLayout. An
 * instance comes either from inflating the layout with an inflate overload or from bind on a view
 * that was already inflated. Each overload without a component argument forwards to its sibling
 * and supplies DataBindingUtil's default component. The four final view fields are filled once by
 * the constructor, which a subclass calls with views it has already found and cast.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;

public abstract class FragmentAvatarPointsExchangerBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout btnExchangePendant;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout refreshLayoutParent;

  /**
   * The views must be passed in this order. _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected FragmentAvatarPointsExchangerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonConfirmLayout btnExchangePendant, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, FrameLayout refreshLayoutParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExchangePendant = btnExchangePendant;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutParent = refreshLayoutParent;
  }

  @NonNull
  public static FragmentAvatarPointsExchangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarPointsExchangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout named by this id. attachToRoot true adds the view to
    // root; false only uses root for layout parameters.
    return ViewDataBinding.<FragmentAvatarPointsExchangerBinding>inflateInternal(inflater, R.layout.fragment_avatar_points_exchanger, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvatarPointsExchangerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarPointsExchangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view, which suits a caller that
    // attaches it itself.
    return ViewDataBinding.<FragmentAvatarPointsExchangerBinding>inflateInternal(inflater, R.layout.fragment_avatar_points_exchanger, null, false, component);
  }

  public static FragmentAvatarPointsExchangerBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvatarPointsExchangerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the lookup which layout the view should come from, and the returned
    // binding is cast to this type.
    return (FragmentAvatarPointsExchangerBinding)bind(component, view, R.layout.fragment_avatar_points_exchanger);
  }
}
