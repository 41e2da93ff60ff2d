/*
 * Keeps typed references to the six views of search_bar_fragment: a REditText, an ImageView, two
 * TextViews inside a LinearLayout, and the RelativeLayout root. Each static inflate passes the
 * layout id to ViewDataBinding.inflateInternal, and each bind resolves an already inflated view.
 * Both return the concrete subclass that fills these fields. No variables are declared, so the
 * type only carries view references.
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

import com.ruffian.library.widget.REditText;
import com.bralatec.module_search.R;

public abstract class SearchBarFragmentBinding extends ViewDataBinding {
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
  public final RelativeLayout searchTopbar;

  /**
   * Parameters follow alphabetical field order, not the order of slots in the bindings array, so a
   * subclass must pass each view under its matching name.
   */
  protected SearchBarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText etSearch, TextView searchCancel, TextView searchCancelEn,
      LinearLayout searchCancelLayout, ImageView searchEditDelete, RelativeLayout searchTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.searchCancel = searchCancel;
    this.searchCancelEn = searchCancelEn;
    this.searchCancelLayout = searchCancelLayout;
    this.searchEditDelete = searchEditDelete;
    this.searchTopbar = searchTopbar;
  }

  @NonNull
  public static SearchBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, yet the binding is still returned rather
    // than root.
    return ViewDataBinding.<SearchBarFragmentBinding>inflateInternal(inflater, R.layout.search_bar_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root is returned unattached.
    return ViewDataBinding.<SearchBarFragmentBinding>inflateInternal(inflater, R.layout.search_bar_fragment, null, false, component);
  }

  public static SearchBarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBarFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of search_bar_fragment; the base lookup's result is cast to this
    // type.
    return (SearchBarFragmentBinding)bind(component, view, R.layout.search_bar_fragment);
  }
}
