/*
 * Binding type for search_english_corner_fragment that declares no view fields, so callers reach
 * the layout only through the inherited getRoot. Its inflate and bind overloads follow the same
 * paths as the other bindings. Each one ends in a ViewDataBinding helper keyed by this layout's id
 * and returns the concrete subclass.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_search.R;

public abstract class SearchEnglishCornerFragmentBinding extends ViewDataBinding {
  /**
   * Passes no views, only the component, the root and the observed-field count.
   */
  protected SearchEnglishCornerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchEnglishCornerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEnglishCornerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A component given here is passed through in place of the default.
    return ViewDataBinding.<SearchEnglishCornerFragmentBinding>inflateInternal(inflater, R.layout.search_english_corner_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEnglishCornerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEnglishCornerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchEnglishCornerFragmentBinding>inflateInternal(inflater, R.layout.search_english_corner_fragment, null, false, component);
  }

  public static SearchEnglishCornerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchEnglishCornerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the base lookup finds for view; view should be this layout's root.
    return (SearchEnglishCornerFragmentBinding)bind(component, view, R.layout.search_english_corner_fragment);
  }
}
