/*
 * Typed binding for the search_result_multiple_item layout, which holds three RecyclerViews. The
 * static inflate overloads build the views from that layout id, and the bind overloads wrap a view
 * tree already inflated from it. Each short overload supplies DataBindingUtil's default component
 * before calling the deprecated variant that does the work through ViewDataBinding.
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

public abstract class SearchResultMultipleItemBinding extends ViewDataBinding {
  /**
   * The three RecyclerView fields are final and set only in the constructor, so a binding keeps
   * the same three lists for its lifetime.
   */
  @NonNull
  public final RecyclerView searchResultMultipleFilmDetailRecycler;

  @NonNull
  public final RecyclerView searchResultMultipleMomentDetailRecycler;

  @NonNull
  public final RecyclerView searchResultMultipleSnippetDetailRecycler;

  /**
   * Parameters arrive in the same order as the fields they fill. All three are RecyclerView, so a
   * swap in argument order would compile and attach the wrong list to a field.
   */
  protected SearchResultMultipleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView searchResultMultipleFilmDetailRecycler,
      RecyclerView searchResultMultipleMomentDetailRecycler,
      RecyclerView searchResultMultipleSnippetDetailRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultMultipleFilmDetailRecycler = searchResultMultipleFilmDetailRecycler;
    this.searchResultMultipleMomentDetailRecycler = searchResultMultipleMomentDetailRecycler;
    this.searchResultMultipleSnippetDetailRecycler = searchResultMultipleSnippetDetailRecycler;
  }

  @NonNull
  public static SearchResultMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<SearchResultMultipleItemBinding>inflateInternal(inflater, R.layout.search_result_multiple_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated item is returned detached.
    return ViewDataBinding.<SearchResultMultipleItemBinding>inflateInternal(inflater, R.layout.search_result_multiple_item, null, false, component);
  }

  public static SearchResultMultipleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultMultipleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from this layout.
    return (SearchResultMultipleItemBinding)bind(component, view, R.layout.search_result_multiple_item);
  }
}
