/*
 * Gives typed access to three views of the creategroup_selectuser_activity layout and offers
 * static ways to get an instance, either by inflating that layout or by binding a view already
 * inflated from it. Overloads with no component argument fetch DataBindingUtil's default component
 * and forward to the one that takes it, which passes the layout resource id to ViewDataBinding.
 * The three view fields are final and set only in the constructor.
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

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.REditText;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class CreategroupSelectuserActivityBinding extends ViewDataBinding {
  @NonNull
  public final REditText etSearch;

  @NonNull
  public final WidgetTopBar topbar;

  @NonNull
  public final FrameLayout userFrameLayout;

  /**
   * Views arrive already found and are only stored; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected CreategroupSelectuserActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText etSearch, WidgetTopBar topbar, FrameLayout userFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.topbar = topbar;
    this.userFrameLayout = userFrameLayout;
  }

  @NonNull
  public static CreategroupSelectuserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root, if present, only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreategroupSelectuserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreategroupSelectuserActivityBinding>inflateInternal(inflater, R.layout.creategroup_selectuser_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CreategroupSelectuserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreategroupSelectuserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot return a parentless tree that the caller must attach
    // itself.
    return ViewDataBinding.<CreategroupSelectuserActivityBinding>inflateInternal(inflater, R.layout.creategroup_selectuser_activity, null, false, component);
  }

  @NonNull
  public static CreategroupSelectuserActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreategroupSelectuserActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the library builds for view, and the cast expects view
    // to come from creategroup_selectuser_activity.
    return (CreategroupSelectuserActivityBinding)bind(component, view, R.layout.creategroup_selectuser_activity);
  }
}
