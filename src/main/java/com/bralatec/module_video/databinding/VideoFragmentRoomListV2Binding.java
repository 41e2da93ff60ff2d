/*
 * Holds typed references to the five views of the video_fragment_room_list_v2 layout: a top bar, a
 * rounded relative container, a refresh layout, a room-list RecyclerView and a confirm layout. An
 * instance is created either by inflating that layout through a static inflate method or by
 * binding a view that was inflated from it. Every path gives the layout's resource id to a
 * ViewDataBinding helper, which creates the concrete binding and fills the fields. Overloads
 * without a component argument supply DataBindingUtil's default component, so they behave like the
 * deprecated forms called with that default.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_video.R;

/**
 * Callers only read the public final view references; the concrete subclass supplies them through
 * the protected constructor.
 */
public abstract class VideoFragmentRoomListV2Binding extends ViewDataBinding {
  @NonNull
  public final RRelativeLayout layoutContainerParent;

  @NonNull
  public final RecyclerView rvVideoRoomList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Typed as the module's CommonConfirmLayout, so callers can use its own methods without casting.
   */
  @NonNull
  public final CommonConfirmLayout viewRoomCreate;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The subclass passes views cast from fixed slots of its mapped array; the order here must match
   * that call, or the casts there fail with ClassCastException.
   */
  protected VideoFragmentRoomListV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RRelativeLayout layoutContainerParent, RecyclerView rvVideoRoomList,
      SmartRefreshLayout smartRefreshLayout, CommonConfirmLayout viewRoomCreate,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainerParent = layoutContainerParent;
    this.rvVideoRoomList = rvVideoRoomList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewRoomCreate = viewRoomCreate;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static VideoFragmentRoomListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument overload given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentRoomListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, the caller must add
    // it to a parent.
    return ViewDataBinding.<VideoFragmentRoomListV2Binding>inflateInternal(inflater, R.layout.video_fragment_room_list_v2, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentRoomListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentRoomListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root receives no container layout parameters at this point.
    return ViewDataBinding.<VideoFragmentRoomListV2Binding>inflateInternal(inflater, R.layout.video_fragment_room_list_v2, null, false, component);
  }

  public static VideoFragmentRoomListV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentRoomListV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from video_fragment_room_list_v2, because the resource id selects the
    // binding type that the cast expects.
    return (VideoFragmentRoomListV2Binding)bind(component, view, R.layout.video_fragment_room_list_v2);
  }
}
