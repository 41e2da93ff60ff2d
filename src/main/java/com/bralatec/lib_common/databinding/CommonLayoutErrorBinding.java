/*
 * Gives typed access to the views of the common_layout_error layout, including its root as parent.
 * Static factories inflate the layout or wrap an existing view. The ones without a component pass
 * DataBindingUtil's default component on to deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with this layout id.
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
import com.bralatec.lib_common.widget.CommonErrorLayout;

public abstract class CommonLayoutErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  /**
   * The layout's root view itself, typed as CommonErrorLayout, so no separate root field is
   * needed.
   */
  @NonNull
  public final CommonErrorLayout parent;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores the views as given; their order must match what the subclass passes.
   */
  protected CommonLayoutErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, CommonErrorLayout parent, RTextView tvBtn, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.parent = parent;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
  }

  /**
   * When attachToRoot is false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutErrorBinding>inflateInternal(inflater, R.layout.common_layout_error, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutErrorBinding>inflateInternal(inflater, R.layout.common_layout_error, null, false, component);
  }

  /**
   * Wraps a view already inflated from common_layout_error.
   */
  public static CommonLayoutErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonLayoutErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonLayoutErrorBinding)bind(component, view, R.layout.common_layout_error);
  }
}
