/*
 * Gives typed, non-null access to the thirteen views of the search_room_result_fragment layout.
 * Every static inflate and bind overload resolves to the library's inflateInternal or bind with
 * that one layout resource. The variants without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. A concrete subclass
 * passes the views through the protected constructor, after which no field changes.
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

/**
 * The fields are listed alphabetically, and the constructor parameters follow that same order, not
 * the order of the views in the layout.
 */
public abstract class SearchRoomResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View chatmateSnippetSplit;

  @NonNull
  public final ImageView commonEmptyImage;

  @NonNull
  public final TextView commonEmptyTips;

  @NonNull
  public final RTextView commonFilmEmptyRetry;

  /**
   * This is a different view from searchFilmResultRecyclerview below. The layout holds two
   * RecyclerViews, so code must pick the right field by name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  @NonNull
  public final TextView searchCommonEmptyTips;

  @NonNull
  public final AppBarLayout searchFilmEmpty;

  @NonNull
  public final ConstraintLayout searchFilmGuessEmpty;

  @NonNull
  public final CoordinatorLayout searchFilmGuessParent;

  /**
   * This refresh layout is the root of the inflated tree: the concrete binding reads it from slot
   * 0, which holds the root.
   */
  @NonNull
  public final SmartRefreshLayout searchFilmRefreshLayout;

  @NonNull
  public final RecyclerView searchFilmResultRecyclerview;

  @NonNull
  public final TextView searchZhongheYoumayLike;

  /**
   * Thirteen views arrive in field order and are each stored once in a final field.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected SearchRoomResultFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View chatmateSnippetSplit, ImageView commonEmptyImage,
      TextView commonEmptyTips, RTextView commonFilmEmptyRetry, RecyclerView recyclerView,
      ImageView searchCommonEmptyImage, TextView searchCommonEmptyTips, AppBarLayout searchFilmEmpty,
      ConstraintLayout searchFilmGuessEmpty, CoordinatorLayout searchFilmGuessParent,
      SmartRefreshLayout searchFilmRefreshLayout, RecyclerView searchFilmResultRecyclerview,
      TextView searchZhongheYoumayLike) {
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

  /**
   * Inflates a new tree with the default component. With attachToRoot true the tree is added to
   * root; otherwise root, if non-null, only supplies layout parameters.
   */
  @NonNull
  public static SearchRoomResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component path that the non-deprecated overloads call with the default component. The
   * result is typed by the generic argument, so no cast is needed.
   */
  @NonNull
  @Deprecated
  public static SearchRoomResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRoomResultFragmentBinding>inflateInternal(inflater, R.layout.search_room_result_fragment, root, attachToRoot, component);
  }

  /**
   * Passes no parent, which becomes a null root and false below; the caller attaches the returned
   * root view itself.
   */
  @NonNull
  public static SearchRoomResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRoomResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRoomResultFragmentBinding>inflateInternal(inflater, R.layout.search_room_result_fragment, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated. The view should be the root of a
   * search_room_result_fragment layout, since that layout id selects the binding the library
   * builds.
   */
  public static SearchRoomResultFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRoomResultFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchRoomResultFragmentBinding)bind(component, view, R.layout.search_room_result_fragment);
  }
}
