/*
 * Gives typed access to the views of the dynamic_top_nodynamic layout, a ConstraintLayout root
 * holding two TextViews. It also provides inflate and bind entry points, which all end in the
 * overload that takes an explicit component.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public abstract class DynamicTopNodynamicBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView and View methods apply to it.
   */
  public final TextView ivBg;

  /**
   * The layout's root view, filled from slot 0 by DynamicTopNodynamicBindingImpl.
   */
  public final ConstraintLayout layoutNodynamic;

  public final TextView tvTip;

  /**
   * Order must match the subclass call: ivBg, layoutNodynamic, tvTip.
   */
  protected DynamicTopNodynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBg, ConstraintLayout layoutNodynamic, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.layoutNodynamic = layoutNodynamic;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DynamicTopNodynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopNodynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dynamic_top_nodynamic and returns the binding the library creates for it,
    // cast to this type.
    return ViewDataBinding.<DynamicTopNodynamicBinding>inflateInternal(inflater, R.layout.dynamic_top_nodynamic, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicTopNodynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopNodynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicTopNodynamicBinding>inflateInternal(inflater, R.layout.dynamic_top_nodynamic, null, false, component);
  }

  /**
   * view must be the root of an inflated dynamic_top_nodynamic layout.
   */
  public static DynamicTopNodynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicTopNodynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (DynamicTopNodynamicBinding)bind(component, view, R.layout.dynamic_top_nodynamic);
  }
}
