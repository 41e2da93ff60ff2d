/*
 * Binds the im_fragment_my_friends layout, whose views are a RefreshSlideLayout, a TabLayout and a
 * ViewPager2, and exposes each as a public final field. Inflation and binding go through
 * ViewDataBinding with this layout's id. ImFragmentMyFriendsBindingImpl extends this class and
 * passes the three views in the order the constructor takes them.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeim.R;
import com.bralatec.lib_common.widget.RefreshSlideLayout;

public abstract class ImFragmentMyFriendsBinding extends ViewDataBinding {
  /**
   * ImFragmentMyFriendsBindingImpl fills this from slot 0 of its mapped views, the one slot its id
   * map does not list.
   */
  @NonNull
  public final RefreshSlideLayout refreshSlideLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Stores the views in argument order: refreshSlideLayout, tabLayout, viewpager. A subclass must
   * pass them in that order.
   */
  protected ImFragmentMyFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshSlideLayout refreshSlideLayout, TabLayout tabLayout, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshSlideLayout = refreshSlideLayout;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ImFragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to inflateInternal with this layout's id. The view is attached only if root is
    // non-null and attachToRoot is true.
    return ViewDataBinding.<ImFragmentMyFriendsBinding>inflateInternal(inflater, R.layout.im_fragment_my_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ImFragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImFragmentMyFriendsBinding>inflateInternal(inflater, R.layout.im_fragment_my_friends, null, false, component);
  }

  public static ImFragmentMyFriendsBinding bind(@NonNull View view) {
    // Expects the top view of this layout and applies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ImFragmentMyFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImFragmentMyFriendsBinding)bind(component, view, R.layout.im_fragment_my_friends);
  }
}
