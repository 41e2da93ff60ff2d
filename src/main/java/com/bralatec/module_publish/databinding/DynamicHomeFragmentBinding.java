/*
 * Gives typed access to the home feed fragment layout: a linear container, a refresh layout and a
 * list view. The binding comes either from inflating R.layout.dynamic_home_fragment or from
 * attaching to an inflated root of it. A subclass supplies the views through the protected
 * constructor, and they stay fixed after that.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_publish.R;

public abstract class DynamicHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadSirView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FixedRecyclerView rvDynamic;

  /**
   * The views are positional: container, refresh layout, then list. A subclass that reorders them
   * would store a view under the wrong field or fail on its type.
   */
  protected DynamicHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadSirView, SmartRefreshLayout refreshLayout, FixedRecyclerView rvDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSirView = loadSirView;
    this.refreshLayout = refreshLayout;
    this.rvDynamic = rvDynamic;
  }

  @NonNull
  public static DynamicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is applied only when root is non-null. In that case the new tree is added to
    // root before the binding is returned.
    return ViewDataBinding.<DynamicHomeFragmentBinding>inflateInternal(inflater, R.layout.dynamic_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the fragment must hand this view to its
    // host.
    return ViewDataBinding.<DynamicHomeFragmentBinding>inflateInternal(inflater, R.layout.dynamic_home_fragment, null, false, component);
  }

  public static DynamicHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding that belongs to an inflated root. The cast expects the view's layout to
    // be dynamic_home_fragment.
    return (DynamicHomeFragmentBinding)bind(component, view, R.layout.dynamic_home_fragment);
  }
}
