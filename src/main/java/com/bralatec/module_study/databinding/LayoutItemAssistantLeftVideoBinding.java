/*
 * Gives typed access to the avatar, the message image and its container in the left-side video
 * item layout. It has the same three field types as the image item binding but uses its own layout
 * resource id. Static inflate overloads or bind pass that id to the data binding runtime, which
 * builds the concrete subclass and sets the final fields through the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantLeftVideoBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivMsgImage;

  /**
   * Same field name as the avatar in the other left-side item bindings, so shared code can reach
   * it by one name while still holding the concrete binding type.
   */
  @NonNull
  public final RImageView ivUserAvatar;

  @NonNull
  public final SimpleEqualFrameLayout layoutMsgImageContainer;

  /**
   * Views arrive in alphabetical field-name order from the subclass that found them.
   */
  protected LayoutItemAssistantLeftVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivMsgImage, RImageView ivUserAvatar,
      SimpleEqualFrameLayout layoutMsgImageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMsgImage = ivMsgImage;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutMsgImageContainer = layoutMsgImageContainer;
  }

  @NonNull
  public static LayoutItemAssistantLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so the caller does not have to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here, not the field set, tells this binding apart from the image item binding.
    return ViewDataBinding.<LayoutItemAssistantLeftVideoBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantLeftVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent layout parameters are not applied to the root, and it is not
    // attached.
    return ViewDataBinding.<LayoutItemAssistantLeftVideoBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_video, null, false, component);
  }

  public static LayoutItemAssistantLeftVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantLeftVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the runtime result, so the view must be the root of layout_item_assistant_left_video.
    return (LayoutItemAssistantLeftVideoBinding)bind(component, view, R.layout.layout_item_assistant_left_video);
  }
}
