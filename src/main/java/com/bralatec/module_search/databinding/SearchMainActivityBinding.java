/*
 * Declares the typed view handles for the search main activity layout and the static entry points
 * that create them. Each inflate overload without a component passes DataBindingUtil's default
 * component to the matching deprecated overload, which calls inflateInternal with
 * R.layout.search_main_activity. bind follows the same path for a view that is already inflated.
 * The fields are final and set once in the constructor, so a subclass must supply every view.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.RightDeleteEditText;
import com.bralatec.module_search.R;

public abstract class SearchMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final RightDeleteEditText etSearch;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final TextView searchCancelEn;

  @NonNull
  public final LinearLayout searchCancelLayout;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final LinearLayout searchContextView;

  @NonNull
  public final LinearLayout searchKeywordParent;

  @NonNull
  public final RecyclerView searchMainKeywordRecycler;

  @NonNull
  public final RelativeLayout searchTopbar;

  /**
   * The subclass passes views by position; swapping two arguments of the same type, such as the
   * two TextViews or the three LinearLayouts, would compile but attach handles to the wrong views.
   */
  protected SearchMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RightDeleteEditText etSearch, TextView searchCancel, TextView searchCancelEn,
      LinearLayout searchCancelLayout, FrameLayout searchContainer, LinearLayout searchContextView,
      LinearLayout searchKeywordParent, RecyclerView searchMainKeywordRecycler,
      RelativeLayout searchTopbar) {
    // _localFieldCount sizes the parent's table of watched observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.searchCancel = searchCancel;
    this.searchCancelEn = searchCancelEn;
    this.searchCancelLayout = searchCancelLayout;
    this.searchContainer = searchContainer;
    this.searchContextView = searchContextView;
    this.searchKeywordParent = searchKeywordParent;
    this.searchMainKeywordRecycler = searchMainKeywordRecycler;
    this.searchTopbar = searchTopbar;
  }

  @NonNull
  public static SearchMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters installed through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view even when attachToRoot is
    // false.
    return ViewDataBinding.<SearchMainActivityBinding>inflateInternal(inflater, R.layout.search_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<SearchMainActivityBinding>inflateInternal(inflater, R.layout.search_main_activity, null, false, component);
  }

  public static SearchMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.search_main_activity for the cast to this type to
    // hold.
    return (SearchMainActivityBinding)bind(component, view, R.layout.search_main_activity);
  }
}
