/*
 * Gives typed, non-null access to the eleven views of the search_snippet_result_fragment layout,
 * and offers static factories for that layout. Every inflate overload calls
 * ViewDataBinding.inflateInternal with R.layout.search_snippet_result_fragment. The bind overloads
 * cast the library's bind result for an existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants. A concrete
 * subclass supplies the views once through the protected constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

/**
 * The field set here overlaps the room result binding in names such as recyclerView and
 * searchZhongheYoumayLike, but the two types are unrelated and each points into its own layout.
 */
public abstract class SearchSnippetResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View chatmateSnippetSplit;

  /**
   * This is a different view from searchSnipeetResultRecyclerview; the layout contains two
   * RecyclerViews.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchAboutEmptyParent;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  @NonNull
  public final TextView searchCommonEmptyTips;

  @NonNull
  public final AppBarLayout searchMomentEmpty;

  @NonNull
  public final CoordinatorLayout searchSnipeetContentParent;

  @NonNull
  public final LinearLayout searchSnipeetGuessParent;

  @NonNull
  public final RecyclerView searchSnipeetResultRecyclerview;

  /**
   * The root of the inflated tree: the concrete binding fills this field from slot 0.
   */
  @NonNull
  public final SmartRefreshLayout searchSnippetRefreshLayout;

  @NonNull
  public final TextView searchZhongheYoumayLike;

  /**
   * Eleven views are received in field order and stored once in final fields. _localFieldCount is
   * handed to ViewDataBinding as the count of observable fields to watch.
   */
  protected SearchSnippetResultFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View chatmateSnippetSplit, RecyclerView recyclerView,
      ConstraintLayout searchAboutEmptyParent, ImageView searchCommonEmptyImage,
      TextView searchCommonEmptyTips, AppBarLayout searchMomentEmpty,
      CoordinatorLayout searchSnipeetContentParent, LinearLayout searchSnipeetGuessParent,
      RecyclerView searchSnipeetResultRecyclerview,
      SmartRefreshLayout searchSnippetRefreshLayout, TextView searchZhongheYoumayLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateSnippetSplit = chatmateSnippetSplit;
    this.recyclerView = recyclerView;
    this.searchAboutEmptyParent = searchAboutEmptyParent;
    this.searchCommonEmptyImage = searchCommonEmptyImage;
    this.searchCommonEmptyTips = searchCommonEmptyTips;
    this.searchMomentEmpty = searchMomentEmpty;
    this.searchSnipeetContentParent = searchSnipeetContentParent;
    this.searchSnipeetGuessParent = searchSnipeetGuessParent;
    this.searchSnipeetResultRecyclerview = searchSnipeetResultRecyclerview;
    this.searchSnippetRefreshLayout = searchSnippetRefreshLayout;
    this.searchZhongheYoumayLike = searchZhongheYoumayLike;
  }

  /**
   * Builds a new tree with the default component. attachToRoot decides whether the tree is added
   * to root or root only lends layout parameters.
   */
  @NonNull
  public static SearchSnippetResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated entry taking an explicit component. The non-deprecated overloads reach it by
   * supplying the default component.
   */
  @NonNull
  @Deprecated
  public static SearchSnippetResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSnippetResultFragmentBinding>inflateInternal(inflater, R.layout.search_snippet_result_fragment, root, attachToRoot, component);
  }

  /**
   * Has no parent argument: the forwarded call uses a null root and false, so the returned root
   * view is detached until the caller adds it.
   */
  @NonNull
  public static SearchSnippetResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSnippetResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSnippetResultFragmentBinding>inflateInternal(inflater, R.layout.search_snippet_result_fragment, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating. That view should come from
   * search_snippet_result_fragment, because that layout id decides which binding the library
   * creates.
   */
  public static SearchSnippetResultFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSnippetResultFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchSnippetResultFragmentBinding)bind(component, view, R.layout.search_snippet_result_fragment);
  }
}
