/*
 * Binds the search_item_flexbox_item layout, exposing its one text view as flexboxTvItem. An
 * instance comes either from inflating R.layout.search_item_flexbox_item through an inflate
 * overload or from bind on an existing view. Overloads without a component argument substitute
 * DataBindingUtil's default component and forward to the variants that take one.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_search.R;

public abstract class SearchItemFlexboxItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView flexboxTvItem;

  /**
   * Keeps the text view that a concrete subclass found; _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected SearchItemFlexboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flexboxTvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxTvItem = flexboxTvItem;
  }

  @NonNull
  public static SearchItemFlexboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchItemFlexboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<SearchItemFlexboxItemBinding>inflateInternal(inflater, R.layout.search_item_flexbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchItemFlexboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchItemFlexboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, leaving placement of the returned view to the
    // caller.
    return ViewDataBinding.<SearchItemFlexboxItemBinding>inflateInternal(inflater, R.layout.search_item_flexbox_item, null, false, component);
  }

  public static SearchItemFlexboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemFlexboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a search_item_flexbox_item hierarchy, because the layout id selects
    // the binding type.
    return (SearchItemFlexboxItemBinding)bind(component, view, R.layout.search_item_flexbox_item);
  }
}
