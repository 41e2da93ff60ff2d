/*
 * Exposes the views of dynamic_include_moment_item_top as final fields, including the
 * ConstraintLayout root as cslMomentTop. It offers inflate to create the layout and bind to wrap
 * an existing root. Each path runs through ViewDataBinding with this layout's id, and
 * DynamicIncludeMomentItemTopBindingImpl sets the fields through the protected constructor.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_publish.R;

/**
 * Holds the views of dynamic_include_moment_item_top. ivDynamicSeriesFollow and
 * ivDynamicSeriesHi are RTextView and ivUserSeriesAvatar is a PendantAvatarWrapperLayout, so the
 * layout's views must have these types.
 */
public abstract class DynamicIncludeMomentItemTopBinding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout cslMomentTop;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivDoubt;

  @NonNull
  public final RTextView ivDynamicSeriesFollow;

  @NonNull
  public final RTextView ivDynamicSeriesHi;

  @NonNull
  public final PendantAvatarWrapperLayout ivUserSeriesAvatar;

  @NonNull
  public final LinearLayout layoutDynamicTime;

  @NonNull
  public final TextView tvDynamicTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters are in alphabetical field order. _localFieldCount is the number of observed fields,
   * which the subclass gives as 0.
   */
  protected DynamicIncludeMomentItemTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cslMomentTop, ImageView ivDel, ImageView ivDoubt,
      RTextView ivDynamicSeriesFollow, RTextView ivDynamicSeriesHi,
      PendantAvatarWrapperLayout ivUserSeriesAvatar, LinearLayout layoutDynamicTime,
      TextView tvDynamicTime, TextView tvStatus, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cslMomentTop = cslMomentTop;
    this.ivDel = ivDel;
    this.ivDoubt = ivDoubt;
    this.ivDynamicSeriesFollow = ivDynamicSeriesFollow;
    this.ivDynamicSeriesHi = ivDynamicSeriesHi;
    this.ivUserSeriesAvatar = ivUserSeriesAvatar;
    this.layoutDynamicTime = layoutDynamicTime;
    this.tvDynamicTime = tvDynamicTime;
    this.tvStatus = tvStatus;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the returned binding's root is
   * not added to it.
   */
  @NonNull
  public static DynamicIncludeMomentItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dynamic_include_moment_item_top and returns its binding, with the given
   * component serving binding adapters.
   */
  @NonNull
  @Deprecated
  public static DynamicIncludeMomentItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicIncludeMomentItemTopBinding>inflateInternal(inflater, R.layout.dynamic_include_moment_item_top, root, attachToRoot, component);
  }

  /**
   * No parent is given, so LayoutInflater drops the root's layout_ attributes and the view is left
   * unattached.
   */
  @NonNull
  public static DynamicIncludeMomentItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form but with an explicit component for binding adapters.
   */
  @NonNull
  @Deprecated
  public static DynamicIncludeMomentItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicIncludeMomentItemTopBinding>inflateInternal(inflater, R.layout.dynamic_include_moment_item_top, null, false, component);
  }

  /**
   * The view must be the root of dynamic_include_moment_item_top, because the result is cast
   * to this type.
   */
  public static DynamicIncludeMomentItemTopBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicIncludeMomentItemTopBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DynamicIncludeMomentItemTopBinding)bind(component, view, R.layout.dynamic_include_moment_item_top);
  }
}
