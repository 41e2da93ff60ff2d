/*
 * Abstract binding for my_activity_fission_details with final references to a SmartRefreshLayout,
 * a RecyclerView and the top bar widget. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.my_activity_fission_details, and each bind
 * overload in the superclass bind with that id, so DataBindingUtil supplies the concrete subclass;
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityFissionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Stores the views located by the concrete subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected MyActivityFissionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvUsers,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvUsers = rvUsers;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static MyActivityFissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyActivityFissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation lands here; the component is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static MyActivityFissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityFissionDetailsBinding>inflateInternal(inflater, R.layout.my_activity_fission_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyActivityFissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityFissionDetailsBinding>inflateInternal(inflater, R.layout.my_activity_fission_details, null, false, component);
  }

  /**
   * Wraps an existing root view of my_activity_fission_details rather than inflating a new tree.
   */
  public static MyActivityFissionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityFissionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from my_activity_fission_details.
    return (MyActivityFissionDetailsBinding)bind(component, view, R.layout.my_activity_fission_details);
  }
}
