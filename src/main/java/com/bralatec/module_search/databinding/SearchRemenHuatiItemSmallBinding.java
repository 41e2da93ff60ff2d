/*
 * Gives typed handles to the views of search_remen_huati_item_small. It has the same seven field
 * names and types as SearchRemenHuatiItemBinding, but it is a separate class whose only shared
 * parent is ViewDataBinding. Code that fills both row kinds therefore cannot take one binding
 * type; it must accept the views themselves or repeat the logic. The static factories inflate or
 * bind only search_remen_huati_item_small.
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

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_search.R;

public abstract class SearchRemenHuatiItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView indexImg;

  @NonNull
  public final TextView indexNumTv;

  @NonNull
  public final LinearLayout item;

  /**
   * This field is a RelativeLayout, not an ImageView, whatever its name suggests.
   */
  @NonNull
  public final RelativeLayout labelNumImage;

  @NonNull
  public final RImageView pic;

  @NonNull
  public final TextView tvTip;

  /**
   * SearchRemenHuatiItemSmallBindingImpl supplies these arguments from bindings[5], [3], [2], [0],
   * [1], [4] and [6]. Reordering the parameters without changing those casts would silently
   * misassign the TextViews.
   */
  protected SearchRemenHuatiItemSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView indexImg, TextView indexNumTv,
      LinearLayout item, RelativeLayout labelNumImage, RImageView pic, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.indexImg = indexImg;
    this.indexNumTv = indexNumTv;
    this.item = item;
    this.labelNumImage = labelNumImage;
    this.pic = pic;
    this.tvTip = tvTip;
  }

  @NonNull
  public static SearchRemenHuatiItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent(); root and
    // attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenHuatiItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRemenHuatiItemSmallBinding>inflateInternal(inflater, R.layout.search_remen_huati_item_small, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRemenHuatiItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenHuatiItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller decides where the root goes
    // and with which layout params.
    return ViewDataBinding.<SearchRemenHuatiItemSmallBinding>inflateInternal(inflater, R.layout.search_remen_huati_item_small, null, false, component);
  }

  public static SearchRemenHuatiItemSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRemenHuatiItemSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from search_remen_huati_item_small.
    return (SearchRemenHuatiItemSmallBinding)bind(component, view, R.layout.search_remen_huati_item_small);
  }
}
