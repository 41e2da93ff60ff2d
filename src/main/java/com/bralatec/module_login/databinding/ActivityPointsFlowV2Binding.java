/*
 * Gives typed access to the activity_points_flow_v2 layout through its TabLayout and ViewPager
 * fields, which the constructor sets once. Callers either inflate the layout or bind a view that
 * is already inflated. The overloads without a component pass DataBindingUtil's default one to the
 * deprecated forms, which go through ViewDataBinding with this layout's id.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bralatec.module_login.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPointsFlowV2Binding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityPointsFlowV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPointsFlowV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointsFlowV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointsFlowV2Binding>inflateInternal(inflater, R.layout.activity_points_flow_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointsFlowV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointsFlowV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the view comes back detached.
    return ViewDataBinding.<ActivityPointsFlowV2Binding>inflateInternal(inflater, R.layout.activity_points_flow_v2, null, false, component);
  }

  public static ActivityPointsFlowV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointsFlowV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityPointsFlowV2Binding)bind(component, view, R.layout.activity_points_flow_v2);
  }
}
