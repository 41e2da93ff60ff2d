/*
 * Exposes the REditText, SlidingScaleTabLayout and FixedViewPager of the share_fragment_station
 * layout and creates bound instances through static factories. The overloads without a component
 * forward with DataBindingUtil.getDefaultComponent(). The deprecated inflate ones pass the layout
 * id to ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.FixedViewPager;

public abstract class ShareFragmentStationBinding extends ViewDataBinding {
  @NonNull
  public final REditText etSearch;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Each view is stored as given and never reassigned, and _localFieldCount goes to the base class
   * as the number of observed fields.
   */
  protected ShareFragmentStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText etSearch, SlidingScaleTabLayout tabLayout, FixedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ShareFragmentStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareFragmentStationBinding>inflateInternal(inflater, R.layout.share_fragment_station, root, attachToRoot, component);
  }

  @NonNull
  public static ShareFragmentStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view is returned detached, with no layout parameters
    // from a parent.
    return ViewDataBinding.<ShareFragmentStationBinding>inflateInternal(inflater, R.layout.share_fragment_station, null, false, component);
  }

  @NonNull
  public static ShareFragmentStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from share_fragment_station.
    return (ShareFragmentStationBinding)bind(component, view, R.layout.share_fragment_station);
  }
}
