/*
 * Binding for dynamic_item_none, a layout with no views with ids and no variables, so it exposes
 * no fields and only offers inflate and bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and all of them go through ViewDataBinding with
 * R.layout.dynamic_item_none.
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

public abstract class DynamicItemNoneBinding extends ViewDataBinding {
  /**
   * Only the observed field count reaches ViewDataBinding; there are no views to store.
   */
  protected DynamicItemNoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DynamicItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicItemNoneBinding>inflateInternal(inflater, R.layout.dynamic_item_none, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied and the view stays
   * unattached.
   */
  @NonNull
  public static DynamicItemNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DynamicItemNoneBinding>inflateInternal(inflater, R.layout.dynamic_item_none, null, false, component);
  }

  public static DynamicItemNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicItemNoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if view is not the root of dynamic_item_none.
    return (DynamicItemNoneBinding)bind(component, view, R.layout.dynamic_item_none);
  }
}
