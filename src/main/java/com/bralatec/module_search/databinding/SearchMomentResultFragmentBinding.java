/*
 * Declares nine typed view handles for the moment search result layout and the static factories
 * that create them. The handles include a SmartRefreshLayout, a CoordinatorLayout, a
 * ConstraintLayout and two RecyclerViews. Inflate and bind overloads without a component
 * substitute DataBindingUtil's default one and forward to deprecated overloads, which pass
 * R.layout.search_moment_result_fragment to the parent. All fields are final and set once in the
 * constructor.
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

public abstract class SearchMomentResultFragmentBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View chatmateSnippetSplit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  @NonNull
  public final TextView searchCommonEmptyTips;

  @NonNull
  public final ConstraintLayout searchMomentEmpty;

  @NonNull
  public final CoordinatorLayout searchMomentGuessParent;

  @NonNull
  public final SmartRefreshLayout searchMomentRefreshLayout;

  @NonNull
  public final RecyclerView searchMomentResultRecyclerview;

  @NonNull
  public final TextView searchZhongheYoumayLike;

  /**
   * Two RecyclerView and two TextView parameters share types; the subclass must pass them in this
   * order, since a swap still compiles.
   */
  protected SearchMomentResultFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View chatmateSnippetSplit, RecyclerView recyclerView,
      ImageView searchCommonEmptyImage, TextView searchCommonEmptyTips,
      ConstraintLayout searchMomentEmpty, CoordinatorLayout searchMomentGuessParent,
      SmartRefreshLayout searchMomentRefreshLayout, RecyclerView searchMomentResultRecyclerview,
      TextView searchZhongheYoumayLike) {
    // _localFieldCount sizes the parent's array of observable listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateSnippetSplit = chatmateSnippetSplit;
    this.recyclerView = recyclerView;
    this.searchCommonEmptyImage = searchCommonEmptyImage;
    this.searchCommonEmptyTips = searchCommonEmptyTips;
    this.searchMomentEmpty = searchMomentEmpty;
    this.searchMomentGuessParent = searchMomentGuessParent;
    this.searchMomentRefreshLayout = searchMomentRefreshLayout;
    this.searchMomentResultRecyclerview = searchMomentResultRecyclerview;
    this.searchZhongheYoumayLike = searchZhongheYoumayLike;
  }

  @NonNull
  public static SearchMomentResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered with DataBindingUtil.setDefaultComponent
    // take part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMomentResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false.
    return ViewDataBinding.<SearchMomentResultFragmentBinding>inflateInternal(inflater, R.layout.search_moment_result_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMomentResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMomentResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must add the returned root to a container.
    return ViewDataBinding.<SearchMomentResultFragmentBinding>inflateInternal(inflater, R.layout.search_moment_result_fragment, null, false, component);
  }

  public static SearchMomentResultFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMomentResultFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of R.layout.search_moment_result_fragment.
    return (SearchMomentResultFragmentBinding)bind(component, view, R.layout.search_moment_result_fragment);
  }
}
