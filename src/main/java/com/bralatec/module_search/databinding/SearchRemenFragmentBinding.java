/*
 * Exposes the RecyclerView and the searchLabelEmpty view of the search_remen_fragment layout. The
 * binding is created by inflating that layout or by binding a view already inflated from it. The
 * four inflate overloads reduce to two inflateInternal calls, one with a parent and one without.
 * The two bind overloads reduce to one, and the shorter forms supply DataBindingUtil's default
 * component.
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

public abstract class SearchRemenFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * searchLabelEmpty is held as a plain View, so any API beyond View needs a cast.
   */
  @NonNull
  public final View searchLabelEmpty;

  protected SearchRemenFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View searchLabelEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchLabelEmpty = searchLabelEmpty;
  }

  /**
   * If attachToRoot is true, the inflated root is added to the parent at once. If false, the
   * parent is used only to build layout params and the add is left to the caller.
   */
  @NonNull
  public static SearchRemenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRemenFragmentBinding>inflateInternal(inflater, R.layout.search_remen_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRemenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRemenFragmentBinding>inflateInternal(inflater, R.layout.search_remen_fragment, null, false, component);
  }

  /**
   * Returns a binding for a view that was already inflated from search_remen_fragment.
   */
  public static SearchRemenFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRemenFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchRemenFragmentBinding)bind(component, view, R.layout.search_remen_fragment);
  }
}
