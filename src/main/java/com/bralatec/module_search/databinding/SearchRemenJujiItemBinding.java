/*
 * Binds the six views of a search_remen_juji_item row: content and tvTip text, an index image and
 * index number, a reduCount TextView and the root LinearLayout item. Compared with the huati rows,
 * it has no pic or labelNumImage and adds reduCount. Instances come from the static factories,
 * which inflate search_remen_juji_item or bind an existing view from it. The factories use
 * DataBindingUtil's default component unless one is given.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_search.R;

public abstract class SearchRemenJujiItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView indexImg;

  @NonNull
  public final TextView indexNumTv;

  @NonNull
  public final LinearLayout item;

  /**
   * reduCount is a plain TextView; nothing here sets its text.
   */
  @NonNull
  public final TextView reduCount;

  @NonNull
  public final TextView tvTip;

  /**
   * Each view reference is stored once into a final field, so the binding keeps pointing at the
   * views it was built with.
   */
  protected SearchRemenJujiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView indexImg, TextView indexNumTv, LinearLayout item,
      TextView reduCount, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.indexImg = indexImg;
    this.indexNumTv = indexNumTv;
    this.item = item;
    this.reduCount = reduCount;
    this.tvTip = tvTip;
  }

  @NonNull
  public static SearchRemenJujiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenJujiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates search_remen_juji_item and returns its binding typed as this class.
    return ViewDataBinding.<SearchRemenJujiItemBinding>inflateInternal(inflater, R.layout.search_remen_juji_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRemenJujiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenJujiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRemenJujiItemBinding>inflateInternal(inflater, R.layout.search_remen_juji_item, null, false, component);
  }

  /**
   * Uses the default component; the view must have been inflated from search_remen_juji_item.
   */
  public static SearchRemenJujiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRemenJujiItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchRemenJujiItemBinding)bind(component, view, R.layout.search_remen_juji_item);
  }
}
