/*
 * Gives typed access to the two views of the search_system_recommend_fragment layout: a plain View
 * and a RecyclerView. A caller gets an instance in one of two ways. It can inflate a new layout
 * through an inflate overload, or wrap a view that was already inflated by calling bind. Each
 * overload that takes no component passes DataBindingUtil's default component to its deprecated
 * twin, and that twin does the work through ViewDataBinding. Both view fields are set once in the
 * constructor and are final.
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

public abstract class SearchSystemRecommendFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View searchRecommendGuessEmpty;

  @NonNull
  public final RecyclerView searchSystemRecommendRecyclerview;

  /**
   * A subclass passes in the views it found in the layout, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SearchSystemRecommendFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View searchRecommendGuessEmpty, RecyclerView searchSystemRecommendRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRecommendGuessEmpty = searchRecommendGuessEmpty;
    this.searchSystemRecommendRecyclerview = searchSystemRecommendRecyclerview;
  }

  @NonNull
  public static SearchSystemRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.search_system_recommend_fragment and returns it typed as this class; root
   * may be null, and the new view is added to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static SearchSystemRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSystemRecommendFragmentBinding>inflateInternal(inflater, R.layout.search_system_recommend_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchSystemRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the root-taking overload with a null root and attachToRoot false, so the returned
   * view has no parent.
   */
  @NonNull
  @Deprecated
  public static SearchSystemRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSystemRecommendFragmentBinding>inflateInternal(inflater, R.layout.search_system_recommend_fragment, null, false, component);
  }

  public static SearchSystemRecommendFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to come from search_system_recommend_fragment, because the cast assumes
   * that the binding found for that layout id is of this type.
   */
  @Deprecated
  public static SearchSystemRecommendFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchSystemRecommendFragmentBinding)bind(component, view, R.layout.search_system_recommend_fragment);
  }
}
