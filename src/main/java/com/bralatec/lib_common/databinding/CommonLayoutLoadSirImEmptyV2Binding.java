/*
 * Holds references to the three views of the im-empty-v2 layout and offers static ways to inflate
 * it or to wrap a view already inflated from it. Every inflate overload settles the binding
 * component, by default DataBindingUtil's, and ends in inflateInternal with this layout's id. bind
 * ends in the base bind with the same id. The view fields are final and are set once by the
 * protected constructor that subclasses call.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class CommonLayoutLoadSirImEmptyV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvTip;

  protected CommonLayoutLoadSirImEmptyV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, RTextView tvBtn, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
  }

  @NonNull
  public static CommonLayoutLoadSirImEmptyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirImEmptyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is returned
    // unattached; with true, the view is added to root.
    return ViewDataBinding.<CommonLayoutLoadSirImEmptyV2Binding>inflateInternal(inflater, R.layout.common_layout_load_sir_im_empty_v2, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLayoutLoadSirImEmptyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirImEmptyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, the layout root's own layout attributes are not resolved against
    // any parent until the view is added to a container.
    return ViewDataBinding.<CommonLayoutLoadSirImEmptyV2Binding>inflateInternal(inflater, R.layout.common_layout_load_sir_im_empty_v2, null, false, component);
  }

  @NonNull
  public static CommonLayoutLoadSirImEmptyV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirImEmptyV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (CommonLayoutLoadSirImEmptyV2Binding)bind(component, view, R.layout.common_layout_load_sir_im_empty_v2);
  }
}
