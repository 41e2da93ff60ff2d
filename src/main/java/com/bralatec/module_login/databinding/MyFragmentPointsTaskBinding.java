/*
 * Exposes the RecyclerView of the my_fragment_points_task layout and offers static ways to get
 * this binding, either by inflating that layout or by binding a view already inflated from it.
 * Each overload that takes no component fills in DataBindingUtil's default component and forwards
 * to the overload that does the work.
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

public abstract class MyFragmentPointsTaskBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The RecyclerView arrives already resolved from the inflated tree. The parent receives the
   * component, the root and the local field count.
   */
  protected MyFragmentPointsTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MyFragmentPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which creates the binding
    // registered for that layout id.
    return ViewDataBinding.<MyFragmentPointsTaskBinding>inflateInternal(inflater, R.layout.my_fragment_points_task, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentPointsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<MyFragmentPointsTaskBinding>inflateInternal(inflater, R.layout.my_fragment_points_task, null, false, component);
  }

  public static MyFragmentPointsTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFragmentPointsTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout; the cast assumes that this layout
    // id yields this binding type.
    return (MyFragmentPointsTaskBinding)bind(component, view, R.layout.my_fragment_points_task);
  }
}
