/*
 * Gives typed access to thirteen views of search_film_result_fragment. They include a
 * SmartRefreshLayout root, a CoordinatorLayout, an AppBarLayout, two separate RecyclerViews, a
 * ConstraintLayout, and image, text and RTextView widgets. The static inflate overloads pass this
 * layout's id to ViewDataBinding.inflateInternal, and the bind overloads resolve an already
 * inflated root. Either way, the concrete subclass fills every field once in its constructor. All
 * fields are public, final and non-null, so a binding stays tied to one inflated view tree.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

public abstract class SearchFilmResultFragmentBinding extends ViewDataBinding {
  /**
   * Declared only as View, so layout-specific methods need a cast.
   */
  @NonNull
  public final View chatmateSnippetSplit;

  @NonNull
  public final ImageView commonEmptyImage;

  @NonNull
  public final TextView commonEmptyTips;

  @NonNull
  public final RTextView commonFilmEmptyRetry;

  /**
   * recyclerView and searchFilmResultRecyclerview are distinct RecyclerView instances taken from
   * different slots, so code must not treat them as one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  @NonNull
  public final TextView searchCommonEmptyTips;

  /**
   * Typed as AppBarLayout; its slot, 2, follows the CoordinatorLayout's slot 1.
   */
  @NonNull
  public final AppBarLayout searchFilmEmpty;

  @NonNull
  public final ConstraintLayout searchFilmGuessEmpty;

  @NonNull
  public final CoordinatorLayout searchFilmGuessParent;

  /**
   * The layout's root, taken from slot 0 by the subclass.
   */
  @NonNull
  public final SmartRefreshLayout searchFilmRefreshLayout;

  @NonNull
  public final RecyclerView searchFilmResultRecyclerview;

  @NonNull
  public final TextView searchZhongheYoumayLike;

  /**
   * Thirteen views arrive in alphabetical field order, unrelated to their slot numbers, so each
   * argument's position must match its field name.
   */
  protected SearchFilmResultFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View chatmateSnippetSplit, ImageView commonEmptyImage,
      TextView commonEmptyTips, RTextView commonFilmEmptyRetry, RecyclerView recyclerView,
      ImageView searchCommonEmptyImage, TextView searchCommonEmptyTips,
      AppBarLayout searchFilmEmpty, ConstraintLayout searchFilmGuessEmpty,
      CoordinatorLayout searchFilmGuessParent, SmartRefreshLayout searchFilmRefreshLayout,
      RecyclerView searchFilmResultRecyclerview, TextView searchZhongheYoumayLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateSnippetSplit = chatmateSnippetSplit;
    this.commonEmptyImage = commonEmptyImage;
    this.commonEmptyTips = commonEmptyTips;
    this.commonFilmEmptyRetry = commonFilmEmptyRetry;
    this.recyclerView = recyclerView;
    this.searchCommonEmptyImage = searchCommonEmptyImage;
    this.searchCommonEmptyTips = searchCommonEmptyTips;
    this.searchFilmEmpty = searchFilmEmpty;
    this.searchFilmGuessEmpty = searchFilmGuessEmpty;
    this.searchFilmGuessParent = searchFilmGuessParent;
    this.searchFilmRefreshLayout = searchFilmRefreshLayout;
    this.searchFilmResultRecyclerview = searchFilmResultRecyclerview;
    this.searchZhongheYoumayLike = searchZhongheYoumayLike;
  }

  @NonNull
  public static SearchFilmResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFilmResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given component and parent; if attachToRoot is true, the root joins that
    // parent but the binding is still returned.
    return ViewDataBinding.<SearchFilmResultFragmentBinding>inflateInternal(inflater, R.layout.search_film_result_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFilmResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFilmResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root is detached and its layout_ attributes are ignored until
    // it is added somewhere.
    return ViewDataBinding.<SearchFilmResultFragmentBinding>inflateInternal(inflater, R.layout.search_film_result_fragment, null, false, component);
  }

  public static SearchFilmResultFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFilmResultFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base lookup is cast; view should be the root of
    // search_film_result_fragment.
    return (SearchFilmResultFragmentBinding)bind(component, view, R.layout.search_film_result_fragment);
  }
}
