/*
 * Exposes typed handles to the four views of the im_activity_message layout: a title container, a
 * top bar, a tab strip and a ViewPager2. Overloads of inflate and bind that lack a component fall
 * back to the default component. All of them end in the ViewDataBinding base with this layout's
 * resource id. The constructor only records the views it is handed.
 */
package com.hyphenate.easeim.databinding;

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
import com.hyphenate.easeim.R;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imTitleBar;

  @NonNull
  public final WidgetTopBar likeTopbar;

  /**
   * Held separately from viewPager, and this class sets up no link between the tabs and the pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected ImActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imTitleBar, WidgetTopBar likeTopbar, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imTitleBar = imTitleBar;
    this.likeTopbar = likeTopbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only lends its
   * layout params.
   */
  public static ImActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImActivityMessageBinding>inflateInternal(inflater, R.layout.im_activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ImActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less inflate above, but with an explicit component.
   */
  @Deprecated
  @NonNull
  public static ImActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImActivityMessageBinding>inflateInternal(inflater, R.layout.im_activity_message, null, false, component);
  }

  public static ImActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view. The layout id tells the base which binding to create for it.
   */
  @Deprecated
  public static ImActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImActivityMessageBinding)bind(component, view, R.layout.im_activity_message);
  }
}
