/*
 * Gives typed access to the three id'd views of the study_activity_room_list_v2 layout: a top bar,
 * a pull-to-refresh container and a RecyclerView. Instances come from the inflate methods, which
 * build a new view tree from the layout, or from bind, which wraps a tree already inflated from
 * it. Each overload that lacks a component passes the default one from DataBindingUtil and
 * forwards to a fuller overload. A concrete subclass hands the views to the constructor, and they
 * stay fixed after that.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityRoomListV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * _localFieldCount is forwarded to the base class, which uses it to size its tracking of
   * observable fields.
   */
  protected StudyActivityRoomListV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityRoomListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload below, which inflates with no parent and attachToRoot
    // false. The caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudyActivityRoomListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root at once. With root null, the flag has no
    // parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityRoomListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StudyActivityRoomListV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_room_list_v2, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityRoomListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StudyActivityRoomListV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_room_list_v2, null, false, component);
  }

  @NonNull
  public static StudyActivityRoomListV2Binding bind(@NonNull View view) {
    // view must be the root of a tree inflated from study_activity_room_list_v2, since the views
    // are found by that layout's ids.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityRoomListV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityRoomListV2Binding)bind(component, view, R.layout.study_activity_room_list_v2);
  }
}
