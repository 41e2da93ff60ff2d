/*
 * Gives typed access to the four views of the search_remen_activity layout: a top background
 * ImageView, a SlidingScaleTabLayout, a FixedViewPager and a WidgetTopBar. It also provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with the same layout id. The shorter
 * overloads only fill in DataBindingUtil's default component before delegating.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_search.R;

public abstract class SearchRemenActivityBinding extends ViewDataBinding {
  /**
   * The four view fields are final and set once in the constructor, so a binding always refers to
   * the views it was built with.
   */
  @NonNull
  public final ImageView ivSearchRemenTopBg;

  @NonNull
  public final SlidingScaleTabLayout remenTablayout;

  @NonNull
  public final FixedViewPager remenViewpager;

  @NonNull
  public final WidgetTopBar topbar;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * must already be the views found in the layout.
   */
  protected SearchRemenActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchRemenTopBg, SlidingScaleTabLayout remenTablayout,
      FixedViewPager remenViewpager, WidgetTopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchRemenTopBg = ivSearchRemenTopBg;
    this.remenTablayout = remenTablayout;
    this.remenViewpager = remenViewpager;
    this.topbar = topbar;
  }

  @NonNull
  public static SearchRemenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRemenActivityBinding>inflateInternal(inflater, R.layout.search_remen_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRemenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so its root's layout params are not
    // resolved against any container and the caller must supply them when adding it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRemenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRemenActivityBinding>inflateInternal(inflater, R.layout.search_remen_activity, null, false, component);
  }

  public static SearchRemenActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRemenActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from search_remen_activity.
    return (SearchRemenActivityBinding)bind(component, view, R.layout.search_remen_activity);
  }
}
