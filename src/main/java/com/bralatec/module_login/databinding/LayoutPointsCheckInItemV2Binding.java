/*
 * Declares the view references for the V2 check-in item layout and the static entry points that
 * inflate or bind it. Each inflate and bind overload ends in the base class's inflateInternal or
 * bind with the V2 layout resource, and the result is cast to this type. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(); the ones taking a component are
 * marked deprecated.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class LayoutPointsCheckInItemV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheckInImage;

  @NonNull
  public final RLinearLayout layoutCheckInContainer;

  @NonNull
  public final RTextView tvCheckInDay;

  @NonNull
  public final RTextView tvCheckInPoints;

  /**
   * Receives views already looked up by the subclass; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected LayoutPointsCheckInItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckInImage, RLinearLayout layoutCheckInContainer, RTextView tvCheckInDay,
      RTextView tvCheckInPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckInImage = ivCheckInImage;
    this.layoutCheckInContainer = layoutCheckInContainer;
    this.tvCheckInDay = tvCheckInDay;
    this.tvCheckInPoints = tvCheckInPoints;
  }

  @NonNull
  @Deprecated
  public static LayoutPointsCheckInItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPointsCheckInItemV2Binding>inflateInternal(inflater, R.layout.layout_points_check_in_item_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPointsCheckInItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPointsCheckInItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the view is created without parent-derived
    // layout params and left detached.
    return ViewDataBinding.<LayoutPointsCheckInItemV2Binding>inflateInternal(inflater, R.layout.layout_points_check_in_item_v2, null, false, component);
  }

  @NonNull
  public static LayoutPointsCheckInItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPointsCheckInItemV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPointsCheckInItemV2Binding)bind(component, view, R.layout.layout_points_check_in_item_v2);
  }

  @NonNull
  public static LayoutPointsCheckInItemV2Binding bind(@NonNull View view) {
    // Passes the V2 layout id with the default component, so view is expected to be the root of
    // that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
