/*
 * Exposes the pull-to-refresh container and the recycler view of the main_fragment_home_v3 layout.
 * It also provides static entry points that either inflate that layout or wrap an already inflated
 * root. Overloads without a component fill in DataBindingUtil's default component and forward to
 * deprecated twins. Those twins pass the layout id to ViewDataBinding so the concrete subclass
 * resolves and assigns both views.
 */
package com.bralatec.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_main.R;

public abstract class MainFragmentHomeV3Binding extends ViewDataBinding {
  @NonNull
  public final FixedRecyclerView rvHome;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * rvHome comes before smartRefreshLayout because arguments follow field name order, not the
   * slots the subclass reads them from.
   */
  protected MainFragmentHomeV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedRecyclerView rvHome, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHome = rvHome;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static MainFragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<MainFragmentHomeV3Binding>inflateInternal(inflater, R.layout.main_fragment_home_v3, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, so the caller must add it to a container.
    return ViewDataBinding.<MainFragmentHomeV3Binding>inflateInternal(inflater, R.layout.main_fragment_home_v3, null, false, component);
  }

  public static MainFragmentHomeV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentHomeV3Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a main_fragment_home_v3 tree for the cast to hold.
    return (MainFragmentHomeV3Binding)bind(component, view, R.layout.main_fragment_home_v3);
  }
}
