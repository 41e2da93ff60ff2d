/*
 * Holds typed public handles to the four views of the chatmate_moregroup_activity layout: a
 * recycler, a title-bar RelativeLayout, a refresh layout and a WidgetTopBar. The constructor
 * stores the references a subclass passes in. The static inflate and bind overloads all reach the
 * library with that one layout id, using DataBindingUtil's default component when none is given.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ChatmateMoregroupActivityBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView chatmateMygroupRecycler;

  @NonNull
  public final RelativeLayout chatmateRelTitleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The subclass supplies the views already found and cast; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected ChatmateMoregroupActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView chatmateMygroupRecycler,
      RelativeLayout chatmateRelTitleBar, SmartRefreshLayout refreshLayout,
      WidgetTopBar widgetTopBar) {
    // The parent must record the component and root before the four final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateMygroupRecycler = chatmateMygroupRecycler;
    this.chatmateRelTitleBar = chatmateRelTitleBar;
    this.refreshLayout = refreshLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ChatmateMoregroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatmateMoregroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view
    // itself.
    return ViewDataBinding.<ChatmateMoregroupActivityBinding>inflateInternal(inflater, R.layout.chatmate_moregroup_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ChatmateMoregroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatmateMoregroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a detached view.
    return ViewDataBinding.<ChatmateMoregroupActivityBinding>inflateInternal(inflater, R.layout.chatmate_moregroup_activity, null, false, component);
  }

  public static ChatmateMoregroupActivityBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatmateMoregroupActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding to build; the cast holds only for views of
    // chatmate_moregroup_activity.
    return (ChatmateMoregroupActivityBinding)bind(component, view, R.layout.chatmate_moregroup_activity);
  }
}
