/*
 * Declares twenty-one typed view handles for the search main fragment layout and the static
 * factories that produce them. The inflate overloads without a component, and bind, fill in
 * DataBindingUtil's default component. They then forward to deprecated overloads, which pass
 * R.layout.search_main_fragment to the parent's inflateInternal or bind. Every field is final and
 * marked non-null and is assigned once in the constructor, so a subclass must supply every view.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_search.R;

public abstract class SearchMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteSearchHistory;

  @NonNull
  public final LinearLayout huatiItem;

  @NonNull
  public final RecyclerView huatiRecyclerView;

  @NonNull
  public final ImageView huatiTitleImage;

  @NonNull
  public final LinearLayout jujiItem;

  @NonNull
  public final ImageView jujiTitleImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout remenLineaflayout;

  @NonNull
  public final TextView remenMore;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout searchContent;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final RecyclerView searchHistoryRecyview;

  @NonNull
  public final LinearLayout searchMainContentParent;

  /**
   * Typed as a plain View, so callers get only View members such as visibility unless they cast.
   */
  @NonNull
  public final View searchRecommendGuessEmpty;

  @NonNull
  public final RecyclerView searchRemenJujismallRecyclerView;

  @NonNull
  public final RecyclerView searchRemenVlogSmallRecyclerView;

  @NonNull
  public final TextView searchTextview2;

  @NonNull
  public final LinearLayout snrTopView;

  @NonNull
  public final LinearLayout vlogItem;

  @NonNull
  public final ImageView vlogTitleImage;

  /**
   * Eight LinearLayout and five RecyclerView parameters sit among the arguments. The subclass must
   * keep this order, because a swap between two of the same type would still compile and attach
   * handles to the wrong views.
   */
  protected SearchMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteSearchHistory, LinearLayout huatiItem, RecyclerView huatiRecyclerView,
      ImageView huatiTitleImage, LinearLayout jujiItem, ImageView jujiTitleImage,
      RecyclerView recyclerView, LinearLayout remenLineaflayout, TextView remenMore,
      HorizontalScrollView scrollView, LinearLayout searchContent, LinearLayout searchHistory,
      RecyclerView searchHistoryRecyview, LinearLayout searchMainContentParent,
      View searchRecommendGuessEmpty, RecyclerView searchRemenJujismallRecyclerView,
      RecyclerView searchRemenVlogSmallRecyclerView, TextView searchTextview2,
      LinearLayout snrTopView, LinearLayout vlogItem, ImageView vlogTitleImage) {
    // _localFieldCount sizes the parent's table of observable listeners; zero means none are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteSearchHistory = deleteSearchHistory;
    this.huatiItem = huatiItem;
    this.huatiRecyclerView = huatiRecyclerView;
    this.huatiTitleImage = huatiTitleImage;
    this.jujiItem = jujiItem;
    this.jujiTitleImage = jujiTitleImage;
    this.recyclerView = recyclerView;
    this.remenLineaflayout = remenLineaflayout;
    this.remenMore = remenMore;
    this.scrollView = scrollView;
    this.searchContent = searchContent;
    this.searchHistory = searchHistory;
    this.searchHistoryRecyview = searchHistoryRecyview;
    this.searchMainContentParent = searchMainContentParent;
    this.searchRecommendGuessEmpty = searchRecommendGuessEmpty;
    this.searchRemenJujismallRecyclerView = searchRemenJujismallRecyclerView;
    this.searchRemenVlogSmallRecyclerView = searchRemenVlogSmallRecyclerView;
    this.searchTextview2 = searchTextview2;
    this.snrTopView = snrTopView;
    this.vlogItem = vlogItem;
    this.vlogTitleImage = vlogTitleImage;
  }

  @NonNull
  public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component means adapters installed through DataBindingUtil.setDefaultComponent
    // take part in this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null but attachToRoot is false, root still supplies the layout params for
    // the inflated view.
    return ViewDataBinding.<SearchMainFragmentBinding>inflateInternal(inflater, R.layout.search_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<SearchMainFragmentBinding>inflateInternal(inflater, R.layout.search_main_fragment, null, false, component);
  }

  public static SearchMainFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of R.layout.search_main_fragment, already inflated, for the cast to
    // this type to hold.
    return (SearchMainFragmentBinding)bind(component, view, R.layout.search_main_fragment);
  }
}
