/*
 * Exposes the views of the search_label_fragment layout as final fields. These include two
 * recycler views and two empty-state groups: one with its own image and tips, and one with an
 * image, tip text and a retry RTextView whose names end in Guess. They also include a coordinator
 * parent, a refresh layout, a split view and a text view. Instances are created by the inflate
 * overloads from R.layout.search_label_fragment or by bind on an existing view. Overloads without
 * a component argument fill in DataBindingUtil's default component first.
 * SearchLabelFragmentBindingImpl provides the concrete constructor that locates every view.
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

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

public abstract class SearchLabelFragmentBinding extends ViewDataBinding {
  /**
   * This view, commonEmptyRetryGuess and commonEmptyTipsGuess come from views listed after
   * R.id.search_label_guess_empty in SearchLabelFragmentBindingImpl's id map.
   */
  @NonNull
  public final ImageView commonEmptyImageGuess;

  @NonNull
  public final RTextView commonEmptyRetryGuess;

  @NonNull
  public final TextView commonEmptyTipsGuess;

  /**
   * Distinct from recyclerView: SearchLabelFragmentBindingImpl fills this from
   * R.id.labelRecyclerView and the other from R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchLabelCommonEmptyImage;

  @NonNull
  public final TextView searchLabelCommonEmptyTips;

  /**
   * searchLabelEmpty and searchLabelGuessEmpty are both ConstraintLayouts; in
   * SearchLabelFragmentBindingImpl they come from slots 2 and 8.
   */
  @NonNull
  public final ConstraintLayout searchLabelEmpty;

  @NonNull
  public final ConstraintLayout searchLabelGuessEmpty;

  @NonNull
  public final CoordinatorLayout searchLabelGuessParent;

  /**
   * Filled from slot 0 of SearchLabelFragmentBindingImpl's bindings array, which is the layout
   * root.
   */
  @NonNull
  public final SmartRefreshLayout searchLabelRefreshLayout;

  @NonNull
  public final View searchLabelSplit;

  @NonNull
  public final TextView searchZhongheYoumayLike;

  /**
   * Parameters follow field order, not layout order. Several have the same type (two
   * RecyclerViews, two ConstraintLayouts, two ImageViews and several TextViews), so a subclass
   * that passes them in the wrong order still compiles and leaves fields on the wrong views.
   */
  protected SearchLabelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonEmptyImageGuess, RTextView commonEmptyRetryGuess,
      TextView commonEmptyTipsGuess, RecyclerView labelRecyclerView, RecyclerView recyclerView,
      ImageView searchLabelCommonEmptyImage, TextView searchLabelCommonEmptyTips,
      ConstraintLayout searchLabelEmpty, ConstraintLayout searchLabelGuessEmpty,
      CoordinatorLayout searchLabelGuessParent, SmartRefreshLayout searchLabelRefreshLayout,
      View searchLabelSplit, TextView searchZhongheYoumayLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonEmptyImageGuess = commonEmptyImageGuess;
    this.commonEmptyRetryGuess = commonEmptyRetryGuess;
    this.commonEmptyTipsGuess = commonEmptyTipsGuess;
    this.labelRecyclerView = labelRecyclerView;
    this.recyclerView = recyclerView;
    this.searchLabelCommonEmptyImage = searchLabelCommonEmptyImage;
    this.searchLabelCommonEmptyTips = searchLabelCommonEmptyTips;
    this.searchLabelEmpty = searchLabelEmpty;
    this.searchLabelGuessEmpty = searchLabelGuessEmpty;
    this.searchLabelGuessParent = searchLabelGuessParent;
    this.searchLabelRefreshLayout = searchLabelRefreshLayout;
    this.searchLabelSplit = searchLabelSplit;
    this.searchZhongheYoumayLike = searchZhongheYoumayLike;
  }

  @NonNull
  public static SearchLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root to a container.
    return ViewDataBinding.<SearchLabelFragmentBinding>inflateInternal(inflater, R.layout.search_label_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLabelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no container yet.
    return ViewDataBinding.<SearchLabelFragmentBinding>inflateInternal(inflater, R.layout.search_label_fragment, null, false, component);
  }

  public static SearchLabelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchLabelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a search_label_fragment hierarchy, because the layout id decides
    // which binding class is created.
    return (SearchLabelFragmentBinding)bind(component, view, R.layout.search_label_fragment);
  }
}
