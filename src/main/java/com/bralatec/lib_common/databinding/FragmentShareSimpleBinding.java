/*
 * Gives typed access to the single RecyclerView in the share layout. Each static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_share_simple,
 * and the library returns a concrete subclass that fills the field. The overloads without a
 * component pass the default component from DataBindingUtil.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.R;

public abstract class FragmentShareSimpleBinding extends ViewDataBinding {
  /**
   * Final and set once, so callers can attach an adapter or layout manager to the same instance
   * for the binding's whole life.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only subclasses call this, passing the RecyclerView found in the inflated tree.
   */
  protected FragmentShareSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentShareSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root; a null root leaves it detached.
    return ViewDataBinding.<FragmentShareSimpleBinding>inflateInternal(inflater, R.layout.fragment_share_simple, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareSimpleBinding>inflateInternal(inflater, R.layout.fragment_share_simple, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentShareSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library result to this type, assuming the view came from this layout.
    return (FragmentShareSimpleBinding)bind(component, view, R.layout.fragment_share_simple);
  }
}
