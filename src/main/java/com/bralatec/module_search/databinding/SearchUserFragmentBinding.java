/*
 * Exposes the eight views of search_user_fragment as final, non-null fields. They are a
 * SmartRefreshLayout, a CoordinatorLayout, two RecyclerViews, an empty-state container with its
 * image and tips, and a separator View. Instances come from inflate, which creates the layout, or
 * from bind, which works on an existing view. Each plain overload supplies DataBindingUtil's
 * default component and forwards to the deprecated overload that takes a component, and that
 * overload calls ViewDataBinding. The fields are filled once in the constructor.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

public abstract class SearchUserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View chatmateSearchUserSplit;

  /**
   * Both this field and searchUserAboutRecyclerview are RecyclerViews, so callers need to pick the
   * field that matches the list they intend to populate.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  @NonNull
  public final TextView searchCommonEmptyTips;

  @NonNull
  public final ConstraintLayout searchSnippetEmpty;

  @NonNull
  public final RecyclerView searchUserAboutRecyclerview;

  @NonNull
  public final CoordinatorLayout searchUserGuessParent;

  @NonNull
  public final SmartRefreshLayout searchUserRefreshLayout;

  /**
   * Arguments arrive in field order, and the two RecyclerView parameters have the same type, so a
   * subclass that swaps them would still compile but attach adapters to the wrong lists.
   */
  protected SearchUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View chatmateSearchUserSplit, RecyclerView recyclerView, ImageView searchCommonEmptyImage,
      TextView searchCommonEmptyTips, ConstraintLayout searchSnippetEmpty,
      RecyclerView searchUserAboutRecyclerview, CoordinatorLayout searchUserGuessParent,
      SmartRefreshLayout searchUserRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateSearchUserSplit = chatmateSearchUserSplit;
    this.recyclerView = recyclerView;
    this.searchCommonEmptyImage = searchCommonEmptyImage;
    this.searchCommonEmptyTips = searchCommonEmptyTips;
    this.searchSnippetEmpty = searchSnippetEmpty;
    this.searchUserAboutRecyclerview = searchUserAboutRecyclerview;
    this.searchUserGuessParent = searchUserGuessParent;
    this.searchUserRefreshLayout = searchUserRefreshLayout;
  }

  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.search_user_fragment, using root for the parent and adding the view to it
   * only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserFragmentBinding>inflateInternal(inflater, R.layout.search_user_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the returned root view is unattached.
   */
  @NonNull
  @Deprecated
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchUserFragmentBinding>inflateInternal(inflater, R.layout.search_user_fragment, null, false, component);
  }

  public static SearchUserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding returns for search_user_fragment, so view must have
   * been inflated from that layout.
   */
  @Deprecated
  public static SearchUserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchUserFragmentBinding)bind(component, view, R.layout.search_user_fragment);
  }
}
