/*
 * Provides typed access to the six views of search_remen_juji_item_small. Its field names and
 * types match SearchRemenJujiItemBinding, but the two classes share no parent below
 * ViewDataBinding, so one cannot stand in for the other. Every inflate overload reaches
 * inflateInternal with the search_remen_juji_item_small layout id. Both bind overloads pass that
 * same id to ViewDataBinding.bind, with DataBindingUtil's default component filled in when none is
 * given.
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

public abstract class SearchRemenJujiItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView indexImg;

  @NonNull
  public final TextView indexNumTv;

  @NonNull
  public final LinearLayout item;

  /**
   * Like content and tvTip, reduCount is a TextView whose text callers set.
   */
  @NonNull
  public final TextView reduCount;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is protected, so instances come from a subclass that has already located these
   * six views.
   */
  protected SearchRemenJujiItemSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView indexImg, TextView indexNumTv,
      LinearLayout item, TextView reduCount, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.indexImg = indexImg;
    this.indexNumTv = indexNumTv;
    this.item = item;
    this.reduCount = reduCount;
    this.tvTip = tvTip;
  }

  @NonNull
  public static SearchRemenJujiItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout params and the caller must add the view
    // itself, as a RecyclerView row container requires.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenJujiItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRemenJujiItemSmallBinding>inflateInternal(inflater, R.layout.search_remen_juji_item_small, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRemenJujiItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenJujiItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the layout params of search_remen_juji_item_small's
    // root are not applied.
    return ViewDataBinding.<SearchRemenJujiItemSmallBinding>inflateInternal(inflater, R.layout.search_remen_juji_item_small, null, false, component);
  }

  public static SearchRemenJujiItemSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRemenJujiItemSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from search_remen_juji_item_small.
    return (SearchRemenJujiItemSmallBinding)bind(component, view, R.layout.search_remen_juji_item_small);
  }
}
