/*
 * Typed binding for the search_result_zhonghe_fragment layout, exposing eleven of its views: a
 * refresh layout, two RecyclerViews, container parents, and an empty-state image and tip text. The
 * inflate overloads create the view tree from that layout id, and the bind overloads attach to a
 * tree that already exists. Overloads without a component pass DataBindingUtil's default component
 * on to the deprecated variants, which do the work through ViewDataBinding.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

public abstract class SearchResultZhongheFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadSirViewParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewGuess;

  @NonNull
  public final ConstraintLayout searchAboutEmptyParent;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  @NonNull
  public final TextView searchCommonEmptyTips;

  @NonNull
  public final SmartRefreshLayout searchMomentRefreshLayout;

  @NonNull
  public final LinearLayout searchRecommendParent;

  /**
   * Typed only as View, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View searchZhongheSplit;

  @NonNull
  public final TextView searchZhongheYoumayLike;

  @NonNull
  public final CoordinatorLayout searchZongheGuessParent;

  /**
   * Takes the eleven views in alphabetical order of field name. Several share a type (two
   * LinearLayouts, two RecyclerViews, two TextViews), so a swapped argument would still compile
   * and put the wrong view in a field.
   */
  protected SearchResultZhongheFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadSirViewParent, RecyclerView recyclerView,
      RecyclerView recyclerViewGuess, ConstraintLayout searchAboutEmptyParent,
      ImageView searchCommonEmptyImage, TextView searchCommonEmptyTips,
      SmartRefreshLayout searchMomentRefreshLayout, LinearLayout searchRecommendParent,
      View searchZhongheSplit, TextView searchZhongheYoumayLike,
      CoordinatorLayout searchZongheGuessParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSirViewParent = loadSirViewParent;
    this.recyclerView = recyclerView;
    this.recyclerViewGuess = recyclerViewGuess;
    this.searchAboutEmptyParent = searchAboutEmptyParent;
    this.searchCommonEmptyImage = searchCommonEmptyImage;
    this.searchCommonEmptyTips = searchCommonEmptyTips;
    this.searchMomentRefreshLayout = searchMomentRefreshLayout;
    this.searchRecommendParent = searchRecommendParent;
    this.searchZhongheSplit = searchZhongheSplit;
    this.searchZhongheYoumayLike = searchZhongheYoumayLike;
    this.searchZongheGuessParent = searchZongheGuessParent;
  }

  @NonNull
  public static SearchResultZhongheFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultZhongheFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated tree is
    // added to it.
    return ViewDataBinding.<SearchResultZhongheFragmentBinding>inflateInternal(inflater, R.layout.search_result_zhonghe_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultZhongheFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultZhongheFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root view is detached.
    return ViewDataBinding.<SearchResultZhongheFragmentBinding>inflateInternal(inflater, R.layout.search_result_zhonghe_fragment, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  public static SearchResultZhongheFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultZhongheFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this layout.
    return (SearchResultZhongheFragmentBinding)bind(component, view, R.layout.search_result_zhonghe_fragment);
  }
}
