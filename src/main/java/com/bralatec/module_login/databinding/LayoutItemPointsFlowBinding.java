/*
 * Exposes the four views of layout_item_points_flow: a mark ImageView and TextViews for the event,
 * time and change of a flow entry. Callers get it only through the static inflate and bind
 * factories, which pass R.layout.layout_item_points_flow to ViewDataBinding so that the concrete
 * subclass for that layout builds it. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take an explicit
 * component.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LayoutItemPointsFlowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlowMark;

  @NonNull
  public final TextView tvFlowChange;

  @NonNull
  public final TextView tvFlowEvent;

  @NonNull
  public final TextView tvFlowTime;

  /**
   * The three TextView parameters share a type, so the subclass must pass change, event and time
   * in exactly this order.
   */
  protected LayoutItemPointsFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlowMark,
      TextView tvFlowChange,
      TextView tvFlowEvent,
      TextView tvFlowTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlowMark = ivFlowMark;
    this.tvFlowChange = tvFlowChange;
    this.tvFlowEvent = tvFlowEvent;
    this.tvFlowTime = tvFlowTime;
  }

  @NonNull
  public static LayoutItemPointsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null but attachToRoot is false, root still supplies layout params to the
    // inflated view without adopting it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPointsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPointsFlowBinding>inflateInternal(inflater, R.layout.layout_item_points_flow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemPointsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPointsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the layout_ attributes on the XML root are not applied to the result.
    return ViewDataBinding.<LayoutItemPointsFlowBinding>inflateInternal(inflater, R.layout.layout_item_points_flow, null, false, component);
  }

  public static LayoutItemPointsFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemPointsFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree; the cast relies on it having been inflated from
    // layout_item_points_flow.
    return (LayoutItemPointsFlowBinding)bind(component, view, R.layout.layout_item_points_flow);
  }
}
