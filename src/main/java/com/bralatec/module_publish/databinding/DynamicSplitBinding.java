/*
 * Gives typed access to the single TextView of the dynamic_split layout and ways to inflate or
 * bind it; every overload without a component forwards to one that uses DataBindingUtil's default
 * component.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public abstract class DynamicSplitBinding extends ViewDataBinding {
  public final TextView tempDynamicSplit;

  /**
   * _localFieldCount is the number of observable fields watched; tempDynamicSplit is set once and
   * never reassigned.
   */
  protected DynamicSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tempDynamicSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tempDynamicSplit = tempDynamicSplit;
  }

  /**
   * With attachToRoot true the inflated view is added to root; root may be null.
   */
  @NonNull
  public static DynamicSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicSplitBinding>inflateInternal(inflater, R.layout.dynamic_split, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root's params are not applied against a container.
   */
  @NonNull
  public static DynamicSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicSplitBinding>inflateInternal(inflater, R.layout.dynamic_split, null, false, component);
  }

  /**
   * view must already be the root of an inflated dynamic_split layout.
   */
  public static DynamicSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicSplitBinding bind(@NonNull View view, @Nullable Object component) {
    return (DynamicSplitBinding)bind(component, view, R.layout.dynamic_split);
  }
}
