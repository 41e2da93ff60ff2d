/*
 * Exposes five views of the my_activity_points_task_v3 layout as typed final fields: a header
 * container, two text views, a recycler view and a top bar. Static inflate and bind overloads
 * reach ViewDataBinding, which constructs the concrete binding once per inflated or bound
 * hierarchy. Overloads without a component use DataBindingUtil's default component.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityPointsTaskV3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat layoutHeaderContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHeaderHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters follow alphabetical field order. tvHeaderHint and tvTitle share the TextView type,
   * so the compiler does not check their argument order.
   */
  protected MyActivityPointsTaskV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat layoutHeaderContainer, RecyclerView recyclerView,
      TextView tvHeaderHint, TextView tvTitle, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeaderContainer = layoutHeaderContainer;
    this.recyclerView = recyclerView;
    this.tvHeaderHint = tvHeaderHint;
    this.tvTitle = tvTitle;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * root is the parent when attachToRoot is true; otherwise it only supplies layout params.
   */
  @NonNull
  public static MyActivityPointsTaskV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPointsTaskV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityPointsTaskV3Binding>inflateInternal(inflater, R.layout.my_activity_points_task_v3, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach the returned root view.
   */
  @NonNull
  public static MyActivityPointsTaskV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPointsTaskV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityPointsTaskV3Binding>inflateInternal(inflater, R.layout.my_activity_points_task_v3, null, false, component);
  }

  /**
   * view must be the root of a hierarchy inflated from this layout.
   */
  public static MyActivityPointsTaskV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPointsTaskV3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding to this type.
    return (MyActivityPointsTaskV3Binding)bind(component, view, R.layout.my_activity_points_task_v3);
  }
}
