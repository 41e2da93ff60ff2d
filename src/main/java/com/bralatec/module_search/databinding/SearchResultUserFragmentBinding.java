/*
 * Gives typed access to the frame layout of the search_result_user_fragment layout, either by
 * inflating that layout or by binding a view inflated from it earlier. Each overload without a
 * component supplies DataBindingUtil's default component to the deprecated overload, which passes
 * the layout id to ViewDataBinding.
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

public abstract class SearchResultUserFragmentBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so it names one view for the binding's lifetime.
   */
  @NonNull
  public final FrameLayout userFramelayout;

  protected SearchResultUserFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout userFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userFramelayout = userFramelayout;
  }

  @NonNull
  public static SearchResultUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultUserFragmentBinding>inflateInternal(inflater, R.layout.search_result_user_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached anywhere.
    return ViewDataBinding.<SearchResultUserFragmentBinding>inflateInternal(inflater, R.layout.search_result_user_fragment, null, false, component);
  }

  public static SearchResultUserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultUserFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from search_result_user_fragment.
    return (SearchResultUserFragmentBinding)bind(component, view, R.layout.search_result_user_fragment);
  }
}
