/*
 * Wraps the search_tuijian_item layout, which exposes a single RTextView as tvItem. An instance
 * comes either from inflate, which creates the layout, or from bind, which uses an existing view.
 * Each short overload fills in DataBindingUtil's default component and forwards to the deprecated
 * overload that takes a component.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_search.R;

public abstract class SearchTuijianItemBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tvItem;

  /**
   * Stores the RTextView found by the subclass; the base ViewDataBinding keeps the root and the
   * component.
   */
  protected SearchTuijianItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  @NonNull
  public static SearchTuijianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.search_tuijian_item to inflateInternal; when attachToRoot is false, root is
   * used but the view is not added to it.
   */
  @NonNull
  @Deprecated
  public static SearchTuijianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTuijianItemBinding>inflateInternal(inflater, R.layout.search_tuijian_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTuijianItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false, so the item view comes back detached.
   */
  @NonNull
  @Deprecated
  public static SearchTuijianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchTuijianItemBinding>inflateInternal(inflater, R.layout.search_tuijian_item, null, false, component);
  }

  public static SearchTuijianItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for search_tuijian_item, so the view must have been
   * inflated from that layout.
   */
  @Deprecated
  public static SearchTuijianItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchTuijianItemBinding)bind(component, view, R.layout.search_tuijian_item);
  }
}
