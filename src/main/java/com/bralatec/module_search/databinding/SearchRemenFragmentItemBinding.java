/*
 * Holds the views of one search_remen_fragment_item: a root LinearLayout named item, a titleImage
 * and a nested huatiRecyclerView. Instances come only from the static factories. These either
 * inflate search_remen_fragment_item through ViewDataBinding.inflateInternal or wrap a view
 * already built from it. When no component is given, the factories use DataBindingUtil's default
 * component.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_search.R;

public abstract class SearchRemenFragmentItemBinding extends ViewDataBinding {
  /**
   * Nothing here gives this nested RecyclerView an adapter or layout manager; the caller must set
   * both before it shows anything.
   */
  @NonNull
  public final RecyclerView huatiRecyclerView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView titleImage;

  protected SearchRemenFragmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView huatiRecyclerView, LinearLayout item,
      ImageView titleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.huatiRecyclerView = huatiRecyclerView;
    this.item = item;
    this.titleImage = titleImage;
  }

  /**
   * Passing the row's parent with attachToRoot false keeps the layout's own width and height while
   * leaving the add to the container.
   */
  @NonNull
  public static SearchRemenFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRemenFragmentItemBinding>inflateInternal(inflater, R.layout.search_remen_fragment_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRemenFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent here means the root's layout params from the layout are not applied.
    return ViewDataBinding.<SearchRemenFragmentItemBinding>inflateInternal(inflater, R.layout.search_remen_fragment_item, null, false, component);
  }

  public static SearchRemenFragmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on as a plain Object together with the layout id
   * search_remen_fragment_item.
   */
  @Deprecated
  public static SearchRemenFragmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchRemenFragmentItemBinding)bind(component, view, R.layout.search_remen_fragment_item);
  }
}
