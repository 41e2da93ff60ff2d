/*
 * Gives typed access to the five views of the find-more-friends layout that carry ids: a
 * LinearLayout, an ImageView, two FrameLayouts and a WidgetTopBar. Inflation goes through
 * ViewDataBinding.inflateInternal and binding an existing view goes through the library's bind,
 * both keyed by R.layout.im_find_morefriends_activity. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(), which is null unless the app sets a default
 * component.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImFindMorefriendsActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactsFriend;

  @NonNull
  public final ImageView imImageview;

  @NonNull
  public final FrameLayout imTitleBar;

  @NonNull
  public final FrameLayout moreFriendFramelayout;

  @NonNull
  public final WidgetTopBar topbar;

  protected ImFindMorefriendsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contactsFriend, ImageView imImageview,
      FrameLayout imTitleBar, FrameLayout moreFriendFramelayout, WidgetTopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactsFriend = contactsFriend;
    this.imImageview = imImageview;
    this.imTitleBar = imTitleBar;
    this.moreFriendFramelayout = moreFriendFramelayout;
    this.topbar = topbar;
  }

  @NonNull
  public static ImFindMorefriendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFindMorefriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached, and its
    // layout attributes from XML have no parent to turn them into layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.im_find_morefriends_activity, null, false, component);
  }

  @NonNull
  public static ImFindMorefriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFindMorefriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImFindMorefriendsActivityBinding>inflateInternal(inflater, R.layout.im_find_morefriends_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ImFindMorefriendsActivityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, for example one an adapter created, instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImFindMorefriendsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ImFindMorefriendsActivityBinding)bind(component, view, R.layout.im_find_morefriends_activity);
  }
}
