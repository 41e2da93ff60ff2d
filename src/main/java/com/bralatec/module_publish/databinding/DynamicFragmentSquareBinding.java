/*
 * Exposes the three views of the square fragment layout: a custom refresh container at the top
 * level, a tab bar and a page pager. The static factories inflate R.layout.dynamic_fragment_square
 * or bind to a root of it that already exists. A subclass fills the final fields through the
 * protected constructor.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.MyTabLayout;
import com.bralatec.lib_common.widget.RefreshSlideLayout;
import com.bralatec.module_publish.R;

public abstract class DynamicFragmentSquareBinding extends ViewDataBinding {
  @NonNull
  public final RefreshSlideLayout refreshSlideLayout;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final MyViewPager2 viewPager;

  /**
   * The subclass passes the refresh container, the tab bar and the pager in that order. Each is
   * stored once and never reassigned.
   */
  protected DynamicFragmentSquareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RefreshSlideLayout refreshSlideLayout, MyTabLayout tabLayout,
      MyViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshSlideLayout = refreshSlideLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DynamicFragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the fragment's view joins root immediately.
    // Otherwise it is returned unattached.
    return ViewDataBinding.<DynamicFragmentSquareBinding>inflateInternal(inflater, R.layout.dynamic_fragment_square, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicFragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the fragment must return or place this
    // view itself.
    return ViewDataBinding.<DynamicFragmentSquareBinding>inflateInternal(inflater, R.layout.dynamic_fragment_square, null, false, component);
  }

  public static DynamicFragmentSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFragmentSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an inflated root of this layout. The cast depends on the view's
    // layout being dynamic_fragment_square.
    return (DynamicFragmentSquareBinding)bind(component, view, R.layout.dynamic_fragment_square);
  }
}
