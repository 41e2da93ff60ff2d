/*
 * Gives typed access to the views of the study_grid_item_coin layout: a FrameLayout container and
 * two TextViews. Instances come from inflate, which builds the tree from the layout resource, or
 * from bind, which wraps a tree already inflated from it. The overloads without a component
 * argument forward DataBindingUtil's default component to their deprecated counterparts. The
 * concrete subclass finds the three views and passes them to the protected constructor, which
 * keeps them in final public fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_grid_item_coin.
 */
public abstract class StudyGridItemCoinBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutCoinContainer;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCoinPrice;

  /**
   * Stores the three views found by the subclass. _localFieldCount is passed to ViewDataBinding to
   * size its table of observed fields, and the subclass uses 0.
   */
  protected StudyGridItemCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutCoinContainer,
      TextView tvCoinAmount,
      TextView tvCoinPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCoinContainer = layoutCoinContainer;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinPrice = tvCoinPrice;
  }

  @NonNull
  public static StudyGridItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyGridItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the inflater and returns its binding. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<StudyGridItemCoinBinding>inflateInternal(inflater, R.layout.study_grid_item_coin, root, attachToRoot, component);
  }

  @NonNull
  public static StudyGridItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyGridItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the new root without layout parameters from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<StudyGridItemCoinBinding>inflateInternal(inflater, R.layout.study_grid_item_coin, null, false, component);
  }

  public static StudyGridItemCoinBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyGridItemCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast assumes the view came
    // from study_grid_item_coin.
    return (StudyGridItemCoinBinding)bind(component, view, R.layout.study_grid_item_coin);
  }
}
