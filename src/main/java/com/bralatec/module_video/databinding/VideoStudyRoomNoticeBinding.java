/*
 * Exposes the single TextView of the video_study_room_notice layout through a typed binding. The
 * inflate overloads without a component supply DataBindingUtil's default component to the
 * deprecated ones, and those pass this layout id to ViewDataBinding.inflateInternal. The bind
 * methods do the same for a view that is already inflated.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoStudyRoomNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStudyNotice;

  /**
   * Keeps the view handed in by a subclass in a final field, so it never changes after
   * construction.
   */
  protected VideoStudyRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStudyNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStudyNotice = tvStudyNotice;
  }

  @NonNull
  public static VideoStudyRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the result is added to root. When false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoStudyRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout to inflate and the concrete binding created for it.
    return ViewDataBinding.<VideoStudyRoomNoticeBinding>inflateInternal(inflater, R.layout.video_study_room_notice, root, attachToRoot, component);
  }

  @NonNull
  public static VideoStudyRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoStudyRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the result is a detached view tree.
    return ViewDataBinding.<VideoStudyRoomNoticeBinding>inflateInternal(inflater, R.layout.video_study_room_notice, null, false, component);
  }

  public static VideoStudyRoomNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoStudyRoomNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout instead of inflating it again. The cast relies on
    // the layout id matching this type.
    return (VideoStudyRoomNoticeBinding)bind(component, view, R.layout.video_study_room_notice);
  }
}
