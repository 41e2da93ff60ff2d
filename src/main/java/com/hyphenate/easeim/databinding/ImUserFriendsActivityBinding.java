/*
 * Typed access to the three views of the im_user_friends_activity layout: a TabLayout, a
 * ViewPager2 and a WidgetTopBar. A caller either inflates the layout through an inflate overload
 * or attaches to existing views through bind. The data binding runtime then creates the concrete
 * subclass and sets the final fields once.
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
import com.bralatec.lib_common.widget.WidgetTopBar;

/**
 * Code that uses this layout should hold this abstract type; the runtime supplies the subclass
 * that finds the three views.
 */
public abstract class ImUserFriendsActivityBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The views arrive already cast, in this order. _localFieldCount sets how many observable fields
   * the base class tracks, and the concrete class passes 0.
   */
  protected ImUserFriendsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewpager, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ImUserFriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.im_user_friends_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ImUserFriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity layout under root, attaches it only when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<ImUserFriendsActivityBinding>inflateInternal(inflater, R.layout.im_user_friends_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ImUserFriendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a parentless, unattached inflation through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.im_user_friends_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ImUserFriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller receives a detached root view to install
    // itself.
    return ViewDataBinding.<ImUserFriendsActivityBinding>inflateInternal(inflater, R.layout.im_user_friends_activity, null, false, component);
  }

  public static ImUserFriendsActivityBinding bind(@NonNull View view) {
    // For views already inflated from this layout; it only adds the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ImUserFriendsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for view under this layout id, and the cast narrows it to
    // this type.
    return (ImUserFriendsActivityBinding)bind(component, view, R.layout.im_user_friends_activity);
  }
}
