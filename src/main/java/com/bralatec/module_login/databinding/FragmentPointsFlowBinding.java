/*
 * Holds typed references to the two views of the fragment_points_flow layout, a RecyclerView and a
 * SmartRefreshLayout, and offers static factories that produce the binding. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_points_flow, while the bind
 * overloads wrap a view tree that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so both paths share one
 * implementation.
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

import com.bralatec.module_login.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPointsFlowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass resolves the views and passes them in; the fields are final, so they stay fixed
   * for the life of the binding.
   */
  protected FragmentPointsFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentPointsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPointsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsFlowBinding>inflateInternal(inflater, R.layout.fragment_points_flow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPointsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentPointsFlowBinding>inflateInternal(inflater, R.layout.fragment_points_flow, null, false, component);
  }

  public static FragmentPointsFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointsFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for this layout id is cast to this type, which holds only for a view
    // tree inflated from fragment_points_flow.
    return (FragmentPointsFlowBinding)bind(component, view, R.layout.fragment_points_flow);
  }
}
