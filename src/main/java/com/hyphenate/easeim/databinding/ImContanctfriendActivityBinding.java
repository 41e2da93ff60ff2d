/*
 * Holds the four views of the im_contanctfriend_activity layout: a SmartRefreshLayout, a
 * RecyclerView, a FrameLayout and a WidgetTopBar. Instances come from the inflate overloads for a
 * new hierarchy or from bind for an existing root. Each route passes
 * R.layout.im_contanctfriend_activity to ViewDataBinding, which returns the binding whose
 * constructor fills these final fields once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImContanctfriendActivityBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final WidgetTopBar topbar;

  /**
   * ImContanctfriendActivityBindingImpl passes 0 for _localFieldCount because the layout tracks no
   * observable fields. Each view is stored in the field of the same name.
   */
  protected ImContanctfriendActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rv, FrameLayout titleBar,
      WidgetTopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.titleBar = titleBar;
    this.topbar = topbar;
  }

  /**
   * Falls back to DataBindingUtil's default component. root may be null, and in that case there is
   * no parent to attach to.
   */
  @NonNull
  public static ImContanctfriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImContanctfriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Performs the same inflation with an explicit component, which is passed through unchanged.
    return ViewDataBinding.<ImContanctfriendActivityBinding>inflateInternal(inflater, R.layout.im_contanctfriend_activity, root, attachToRoot, component);
  }

  /**
   * Creates the hierarchy detached and with no parent, so the caller must add the returned root.
   */
  @NonNull
  public static ImContanctfriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImContanctfriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImContanctfriendActivityBinding>inflateInternal(inflater, R.layout.im_contanctfriend_activity, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from im_contanctfriend_activity instead of inflating a
   * new one.
   */
  public static ImContanctfriendActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImContanctfriendActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns a binding for this layout id.
    return (ImContanctfriendActivityBinding)bind(component, view, R.layout.im_contanctfriend_activity);
  }
}
