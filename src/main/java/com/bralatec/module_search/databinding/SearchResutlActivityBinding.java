/*
 * Exposes the views of the search_resutl_activity layout as typed, non-null fields, and provides
 * static factories that return a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource. Both bind overloads cast what the
 * library's bind returns for an existing view. The overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent() and forward to their deprecated counterparts. A
 * concrete subclass supplies the views through the protected constructor, and callers then reach
 * views through these fields instead of looking them up by id.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.module_search.R;

/**
 * Abstract because the view lookup and rebind logic live in a subclass; this type only fixes the
 * field set and the factory entry points.
 */
public abstract class SearchResutlActivityBinding extends ViewDataBinding {
  @NonNull
  public final REditText etSearch;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final TextView searchCancelEn;

  @NonNull
  public final LinearLayout searchCancelLayout;

  @NonNull
  public final ImageView searchEditDelete;

  @NonNull
  public final LinearLayout searchKeywordParent;

  @NonNull
  public final LinearLayout searchMainContentParent;

  @NonNull
  public final RecyclerView searchMainKeywordRecycler;

  @NonNull
  public final SlidingScaleTabLayout searchTablayout;

  @NonNull
  public final RelativeLayout searchTopbar;

  @NonNull
  public final FixedViewPager searchViewpager;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks. Each view argument is stored once in a final field, so the references stay fixed for
   * the life of the binding.
   */
  protected SearchResutlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText etSearch, TextView searchCancel, TextView searchCancelEn,
      LinearLayout searchCancelLayout, ImageView searchEditDelete, LinearLayout searchKeywordParent,
      LinearLayout searchMainContentParent, RecyclerView searchMainKeywordRecycler,
      SlidingScaleTabLayout searchTablayout, RelativeLayout searchTopbar,
      FixedViewPager searchViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.searchCancel = searchCancel;
    this.searchCancelEn = searchCancelEn;
    this.searchCancelLayout = searchCancelLayout;
    this.searchEditDelete = searchEditDelete;
    this.searchKeywordParent = searchKeywordParent;
    this.searchMainContentParent = searchMainContentParent;
    this.searchMainKeywordRecycler = searchMainKeywordRecycler;
    this.searchTablayout = searchTablayout;
    this.searchTopbar = searchTopbar;
    this.searchViewpager = searchViewpager;
  }

  /**
   * Inflates a new view tree with the default component. When attachToRoot is true the tree is
   * added to root; otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static SearchResutlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResutlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResutlActivityBinding>inflateInternal(inflater, R.layout.search_resutl_activity, root, attachToRoot, component);
  }

  /**
   * Has no parent argument, so the forwarded call passes a null root and false; the caller must
   * attach the returned binding's root view itself.
   */
  @NonNull
  public static SearchResutlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResutlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResutlActivityBinding>inflateInternal(inflater, R.layout.search_resutl_activity, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one. The layout id
   * passed along tells the library which binding to build for that view.
   */
  public static SearchResutlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResutlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResutlActivityBinding)bind(component, view, R.layout.search_resutl_activity);
  }
}
