/*
 * Abstract binding for my_activity_coupons that keeps final references to its identified views,
 * among them a TabLayout and a ViewPager2. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.my_activity_coupons and each bind overload in the
 * superclass bind with that id, so DataBindingUtil supplies the concrete subclass; overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityCouponsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RTextView spaceTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Stores the views located by the concrete subclass in parameter order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected MyActivityCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTop, RTextView spaceTop, TabLayout tabLayout, ViewPager2 viewpager,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.spaceTop = spaceTop;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static MyActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation lands here; the component is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static MyActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityCouponsBinding>inflateInternal(inflater, R.layout.my_activity_coupons, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityCouponsBinding>inflateInternal(inflater, R.layout.my_activity_coupons, null, false, component);
  }

  /**
   * Wraps an existing root view of my_activity_coupons rather than inflating a new tree.
   */
  public static MyActivityCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from my_activity_coupons.
    return (MyActivityCouponsBinding)bind(component, view, R.layout.my_activity_coupons);
  }
}
