/*
 * Gives typed access to the fragment_mine_moments layout through four public final view fields: a
 * RelativeLayout, a RecyclerView, a SmartRefreshLayout and a TextView. The constructor fills these
 * fields once, and a subclass calls it with views it found in the inflated tree. Static inflate
 * overloads build a new tree, and bind overloads wrap an existing one. The overloads without a
 * component argument forward DataBindingUtil's default component, so all of them resolve through
 * the same layout id.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public abstract class FragmentMineMomentsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout clGarbage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvGarbage;

  /**
   * Argument order must match the order in which a subclass passes the views; since each parameter
   * has its own type, a swap fails to compile.
   */
  protected FragmentMineMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout clGarbage, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvGarbage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGarbage = clGarbage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvGarbage = tvGarbage;
  }

  @NonNull
  public static FragmentMineMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned tree stays
    // detached.
    return ViewDataBinding.<FragmentMineMomentsBinding>inflateInternal(inflater, R.layout.fragment_mine_moments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the caller to attach the returned root.
    return ViewDataBinding.<FragmentMineMomentsBinding>inflateInternal(inflater, R.layout.fragment_mine_moments, null, false, component);
  }

  public static FragmentMineMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding created for fragment_mine_moments.
    return (FragmentMineMomentsBinding)bind(component, view, R.layout.fragment_mine_moments);
  }
}
