/*
 * Describes the seven views of a search_remen_huati_item row. These are two TextViews (content and
 * tvTip), an index image and index number, a labelNumImage container, an RImageView pic and the
 * root LinearLayout item. The binding is created through inflate or bind factories tied to
 * search_remen_huati_item. The concrete subclass SearchRemenHuatiItemBindingImpl finds these views
 * and hands them to the protected constructor in parameter order.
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

public abstract class SearchRemenHuatiItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView indexImg;

  @NonNull
  public final TextView indexNumTv;

  @NonNull
  public final LinearLayout item;

  /**
   * labelNumImage is typed as a RelativeLayout, a container rather than an ImageView.
   */
  @NonNull
  public final RelativeLayout labelNumImage;

  @NonNull
  public final RImageView pic;

  @NonNull
  public final TextView tvTip;

  /**
   * The parameter order must match the casts in SearchRemenHuatiItemBindingImpl, which passes
   * bindings[5], [3], [2], [0], [1], [4] and [6] in turn. Swapping two TextView parameters would
   * still compile but would bind the wrong views.
   */
  protected SearchRemenHuatiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView indexImg, TextView indexNumTv, LinearLayout item,
      RelativeLayout labelNumImage, RImageView pic, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.indexImg = indexImg;
    this.indexNumTv = indexNumTv;
    this.item = item;
    this.labelNumImage = labelNumImage;
    this.pic = pic;
    this.tvTip = tvTip;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil.getDefaultComponent(), so an app-wide
   * default component set there applies.
   */
  @NonNull
  public static SearchRemenHuatiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenHuatiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRemenHuatiItemBinding>inflateInternal(inflater, R.layout.search_remen_huati_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRemenHuatiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenHuatiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRemenHuatiItemBinding>inflateInternal(inflater, R.layout.search_remen_huati_item, null, false, component);
  }

  /**
   * The view must come from search_remen_huati_item for the cast in the two-argument form to
   * succeed.
   */
  public static SearchRemenHuatiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRemenHuatiItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchRemenHuatiItemBinding)bind(component, view, R.layout.search_remen_huati_item);
  }
}
