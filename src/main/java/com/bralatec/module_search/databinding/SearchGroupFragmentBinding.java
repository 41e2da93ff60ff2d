/*
 * Exposes the views of the search_group_fragment layout as final fields: two recycler views, an
 * empty-state group with its image and tip text, a coordinator parent, a refresh layout and a
 * split view. Instances come from the inflate overloads, which inflate
 * R.layout.search_group_fragment, or from bind, which wraps an existing view. Overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the ones that take
 * it. SearchGroupFragmentBindingImpl supplies the concrete constructor that finds each view and
 * hands it to this class.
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

public abstract class SearchGroupFragmentBinding extends ViewDataBinding {
  /**
   * Distinct from searchGroupRecyclerview: SearchGroupFragmentBindingImpl fills this one from
   * R.id.recyclerView and the other from R.id.search_group_recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  @NonNull
  public final TextView searchCommonEmptyTips;

  @NonNull
  public final ConstraintLayout searchGroupEmpty;

  @NonNull
  public final CoordinatorLayout searchGroupGuessParent;

  @NonNull
  public final RecyclerView searchGroupRecyclerview;

  /**
   * In SearchGroupFragmentBindingImpl this comes from slot 0 of the bindings array, which is the
   * layout root.
   */
  @NonNull
  public final SmartRefreshLayout searchGroupRefreshLayout;

  @NonNull
  public final View searchGroupSplit;

  /**
   * Parameters follow field order, not layout order. Subclasses cast before calling, so swapping
   * the two RecyclerView arguments would still compile and would leave each field pointing at the
   * wrong list.
   */
  protected SearchGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageView searchCommonEmptyImage,
      TextView searchCommonEmptyTips, ConstraintLayout searchGroupEmpty,
      CoordinatorLayout searchGroupGuessParent, RecyclerView searchGroupRecyclerview,
      SmartRefreshLayout searchGroupRefreshLayout, View searchGroupSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchCommonEmptyImage = searchCommonEmptyImage;
    this.searchCommonEmptyTips = searchCommonEmptyTips;
    this.searchGroupEmpty = searchGroupEmpty;
    this.searchGroupGuessParent = searchGroupGuessParent;
    this.searchGroupRecyclerview = searchGroupRecyclerview;
    this.searchGroupRefreshLayout = searchGroupRefreshLayout;
    this.searchGroupSplit = searchGroupSplit;
  }

  @NonNull
  public static SearchGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated hierarchy is added to root; otherwise root only
    // provides layout params.
    return ViewDataBinding.<SearchGroupFragmentBinding>inflateInternal(inflater, R.layout.search_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // container.
    return ViewDataBinding.<SearchGroupFragmentBinding>inflateInternal(inflater, R.layout.search_group_fragment, null, false, component);
  }

  public static SearchGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for an existing view; that view must be the root of a search_group_fragment
    // hierarchy, because the layout id chooses the binding type.
    return (SearchGroupFragmentBinding)bind(component, view, R.layout.search_group_fragment);
  }
}
