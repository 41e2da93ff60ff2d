/*
 * Gives typed access to the views of the search_result_group_fragment layout, either by inflating
 * that layout or by wrapping a view already inflated from it. Each factory that takes no component
 * passes DataBindingUtil's default component on to its deprecated overload, which names the layout
 * id and hands the work to ViewDataBinding.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_search.R;

public abstract class SearchResultGroupFragmentBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so a binding refers to the same frame layout for its
   * whole life.
   */
  @NonNull
  public final FrameLayout groupFramelayout;

  protected SearchResultGroupFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout groupFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFramelayout = groupFramelayout;
  }

  @NonNull
  public static SearchResultGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultGroupFragmentBinding>inflateInternal(inflater, R.layout.search_result_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<SearchResultGroupFragmentBinding>inflateInternal(inflater, R.layout.search_result_group_fragment, null, false, component);
  }

  public static SearchResultGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this layout.
    return (SearchResultGroupFragmentBinding)bind(component, view, R.layout.search_result_group_fragment);
  }
}
