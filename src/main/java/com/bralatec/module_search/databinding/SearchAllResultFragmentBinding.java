/*
 * Holds typed references to the three views of the search_all_result_fragment layout: a root
 * LinearLayout, a SlidingScaleTabLayout and a ViewPager. Callers read these fields instead of
 * looking views up by id. Every static inflate or bind method ends in a ViewDataBinding helper
 * that inflates or resolves the layout and returns the concrete subclass, which fills the fields
 * once in its constructor. The fields are final and non-null, so a binding stays tied to one
 * inflated view tree.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.module_search.R;

public abstract class SearchAllResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchMainContentParent;

  @NonNull
  public final SlidingScaleTabLayout searchTablayout;

  @NonNull
  public final ViewPager searchViewpager;

  /**
   * Takes views already located by a subclass and stores them; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected SearchAllResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout searchMainContentParent, SlidingScaleTabLayout searchTablayout,
      ViewPager searchViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchMainContentParent = searchMainContentParent;
    this.searchTablayout = searchTablayout;
    this.searchViewpager = searchViewpager;
  }

  @NonNull
  public static SearchAllResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which stays null unless the app set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAllResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchAllResultFragmentBinding>inflateInternal(inflater, R.layout.search_all_result_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchAllResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAllResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached, and its layout_ attributes wait until it is
    // added to a parent.
    return ViewDataBinding.<SearchAllResultFragmentBinding>inflateInternal(inflater, R.layout.search_all_result_fragment, null, false, component);
  }

  public static SearchAllResultFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAllResultFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchAllResultFragmentBinding)bind(component, view, R.layout.search_all_result_fragment);
  }
}
