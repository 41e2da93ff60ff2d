/*
 * Exposes the RecyclerView, the SmartRefreshLayout, a FrameLayout and the top bar of the
 * black-name screen layout as final typed fields. It also supplies inflate and bind factories for
 * R.layout.my_activity_black_name. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal.
 * bind(view) likewise goes through bind(view, component) to ViewDataBinding.bind with the layout
 * id.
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
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityBlackNameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout refreshLayoutParent;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The views arrive already resolved, and this constructor only stores each of them once in its
   * final field.
   */
  protected MyActivityBlackNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, FrameLayout refreshLayoutParent,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutParent = refreshLayoutParent;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityBlackNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not touch the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityBlackNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise
    // root at most supplies layout params.
    return ViewDataBinding.<MyActivityBlackNameBinding>inflateInternal(inflater, R.layout.my_activity_black_name, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityBlackNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityBlackNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityBlackNameBinding>inflateInternal(inflater, R.layout.my_activity_black_name, null, false, component);
  }

  public static MyActivityBlackNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityBlackNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyActivityBlackNameBinding)bind(component, view, R.layout.my_activity_black_name);
  }
}
