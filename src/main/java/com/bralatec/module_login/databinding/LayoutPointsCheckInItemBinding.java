/*
 * Abstract data-binding base for layout_points_check_in_item, a row made of an RLinearLayout
 * container holding two RTextViews for a check-in day and its points. A subclass fills the three
 * final fields through the protected constructor. The static inflate and bind methods pass this
 * layout's id to ViewDataBinding and return the result typed as this class. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent(), so most callers never pass
 * one.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

/**
 * Being abstract, it is never created with new. Callers get instances only through the static
 * inflate and bind methods.
 */
public abstract class LayoutPointsCheckInItemBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout layoutCheckInContainer;

  @NonNull
  public final RTextView tvCheckInDay;

  @NonNull
  public final RTextView tvCheckInPoints;

  /**
   * The views arrive already resolved. _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  protected LayoutPointsCheckInItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout layoutCheckInContainer, RTextView tvCheckInDay, RTextView tvCheckInPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCheckInContainer = layoutCheckInContainer;
    this.tvCheckInDay = tvCheckInDay;
    this.tvCheckInPoints = tvCheckInPoints;
  }

  @NonNull
  public static LayoutPointsCheckInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning, and the default component is filled
    // in before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPointsCheckInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and bind. The result is typed as
    // this class through the explicit type argument.
    return ViewDataBinding.<LayoutPointsCheckInItemBinding>inflateInternal(inflater, R.layout.layout_points_check_in_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPointsCheckInItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated unattached and its layout_ attributes have no container
    // to build LayoutParams from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPointsCheckInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPointsCheckInItemBinding>inflateInternal(inflater, R.layout.layout_points_check_in_item, null, false, component);
  }

  @NonNull
  public static LayoutPointsCheckInItemBinding bind(@NonNull View view) {
    // The view should be the root of an inflated layout_points_check_in_item, since the layout id
    // passed on below names that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPointsCheckInItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so the cast narrows it to this class
    // for access to the three view fields.
    return (LayoutPointsCheckInItemBinding)bind(component, view, R.layout.layout_points_check_in_item);
  }
}
