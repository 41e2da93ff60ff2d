/*
 * Exposes the frame layout of the search_result_huati_fragment layout through a typed binding. A
 * caller obtains one by inflating the layout or by binding a view that already exists. The short
 * overloads supply DataBindingUtil's default component and delegate to the deprecated variants,
 * which pass this layout's id to ViewDataBinding.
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

public abstract class SearchResultHuatiFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never replaced afterwards.
   */
  @NonNull
  public final FrameLayout framelayout;

  protected SearchResultHuatiFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout framelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayout = framelayout;
  }

  @NonNull
  public static SearchResultHuatiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the tree stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultHuatiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultHuatiFragmentBinding>inflateInternal(inflater, R.layout.search_result_huati_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultHuatiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultHuatiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached view tree.
    return ViewDataBinding.<SearchResultHuatiFragmentBinding>inflateInternal(inflater, R.layout.search_result_huati_fragment, null, false, component);
  }

  public static SearchResultHuatiFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultHuatiFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from search_result_huati_fragment for this cast to succeed.
    return (SearchResultHuatiFragmentBinding)bind(component, view, R.layout.search_result_huati_fragment);
  }
}
