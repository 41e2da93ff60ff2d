/*
 * Typed binding for the search_result_multiple_fragment layout, exposing a plain view and a
 * RecyclerView found in it. Callers get an instance by inflating the layout through one of the
 * inflate overloads or by wrapping an already inflated view with bind. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated versions
 * that name the layout id.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_search.R;

public abstract class SearchResultMultipleFragmentBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers need a cast before using any widget-specific methods on it.
   */
  @NonNull
  public final View searchRecommendGuessEmpty;

  @NonNull
  public final RecyclerView searchResultMultipleRecyclerview;

  /**
   * Stores the two views handed in by the concrete binding; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected SearchResultMultipleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View searchRecommendGuessEmpty,
      RecyclerView searchResultMultipleRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRecommendGuessEmpty = searchRecommendGuessEmpty;
    this.searchResultMultipleRecyclerview = searchResultMultipleRecyclerview;
  }

  @NonNull
  public static SearchResultMultipleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultMultipleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<SearchResultMultipleFragmentBinding>inflateInternal(inflater, R.layout.search_result_multiple_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultMultipleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultMultipleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view has no parent.
    return ViewDataBinding.<SearchResultMultipleFragmentBinding>inflateInternal(inflater, R.layout.search_result_multiple_fragment, null, false, component);
  }

  public static SearchResultMultipleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultMultipleFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from this layout.
    return (SearchResultMultipleFragmentBinding)bind(component, view, R.layout.search_result_multiple_fragment);
  }
}
