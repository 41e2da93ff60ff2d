/*
 * Binds the search_label_item layout and exposes its views as final fields: a content text view,
 * an index image and an index number text, an item container, a relative layout named
 * labelNumImage, an RImageView picture and a tip text view. Instances are created by inflating
 * R.layout.search_label_item through an inflate overload or by wrapping an existing view with
 * bind. Overloads without a component argument pass DataBindingUtil's default component to those
 * that take one.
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

public abstract class SearchLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView indexImg;

  @NonNull
  public final TextView indexNumTv;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final RelativeLayout labelNumImage;

  @NonNull
  public final RImageView pic;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters follow field order. indexNumTv, content and tvTip are all TextViews, so passing
   * them in the wrong order still compiles and mixes up which view each field controls.
   */
  protected SearchLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static SearchLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params; list adapters usually pass
    // their parent this way and let the list attach the view.
    return ViewDataBinding.<SearchLabelItemBinding>inflateInternal(inflater, R.layout.search_label_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the returned root has no layout params from a container.
    return ViewDataBinding.<SearchLabelItemBinding>inflateInternal(inflater, R.layout.search_label_item, null, false, component);
  }

  public static SearchLabelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchLabelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a search_label_item hierarchy, because the layout id picks the
    // binding type.
    return (SearchLabelItemBinding)bind(component, view, R.layout.search_label_item);
  }
}
