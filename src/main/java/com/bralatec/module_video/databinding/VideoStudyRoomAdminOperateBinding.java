/*
 * Exposes a RecyclerView and a SmartRefreshLayout from the video_study_room_admin_operate layout
 * as public final fields. Static inflate and bind methods build an instance. The forms without a
 * component pass DataBindingUtil's default component to their deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout id, and the library then constructs the
 * concrete subclass.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoStudyRoomAdminOperateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only subclasses call this, passing the views they have already found. The fields are final, so
   * they are fixed for the binding's lifetime.
   */
  protected VideoStudyRoomAdminOperateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static VideoStudyRoomAdminOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoStudyRoomAdminOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding type to
    // return.
    return ViewDataBinding.<VideoStudyRoomAdminOperateBinding>inflateInternal(inflater, R.layout.video_study_room_admin_operate, root, attachToRoot, component);
  }

  @NonNull
  public static VideoStudyRoomAdminOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoStudyRoomAdminOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes the result a detached view tree.
    return ViewDataBinding.<VideoStudyRoomAdminOperateBinding>inflateInternal(inflater, R.layout.video_study_room_admin_operate, null, false, component);
  }

  public static VideoStudyRoomAdminOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoStudyRoomAdminOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated instead of inflating a new one. The cast assumes
    // the view came from this layout.
    return (VideoStudyRoomAdminOperateBinding)bind(component, view, R.layout.video_study_room_admin_operate);
  }
}
