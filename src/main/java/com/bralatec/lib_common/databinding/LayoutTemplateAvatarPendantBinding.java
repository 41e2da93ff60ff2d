/*
 * Exposes typed references to four views of the layout_template_avatar_pendant layout, and
 * provides static factories that either inflate that layout or attach to a root that is already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one. The inflate path ends in
 * ViewDataBinding.inflateInternal and the bind path in ViewDataBinding.bind, both keyed by the
 * layout id.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.PendantImageView;

public abstract class LayoutTemplateAvatarPendantBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivTemplateAvatar;

  @NonNull
  public final PendantImageView ivTemplateAvatarOverlay;

  @NonNull
  public final FrameLayout layoutTemplateAvatar;

  @NonNull
  public final Space viewTemplateSpace;

  /**
   * The fields are final and set only here, from views the subclass has already cast. The subclass
   * passes 0 as the local field count, so no observable fields are tracked.
   */
  protected LayoutTemplateAvatarPendantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivTemplateAvatar, PendantImageView ivTemplateAvatarOverlay,
      FrameLayout layoutTemplateAvatar, Space viewTemplateSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTemplateAvatar = ivTemplateAvatar;
    this.ivTemplateAvatarOverlay = ivTemplateAvatarOverlay;
    this.layoutTemplateAvatar = layoutTemplateAvatar;
    this.viewTemplateSpace = viewTemplateSpace;
  }

  @NonNull
  public static LayoutTemplateAvatarPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTemplateAvatarPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only supplies layout parameters and may be null.
    return ViewDataBinding.<LayoutTemplateAvatarPendantBinding>inflateInternal(inflater, R.layout.layout_template_avatar_pendant, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutTemplateAvatarPendantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTemplateAvatarPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters have no container to be resolved against.
    return ViewDataBinding.<LayoutTemplateAvatarPendantBinding>inflateInternal(inflater, R.layout.layout_template_avatar_pendant, null, false, component);
  }

  public static LayoutTemplateAvatarPendantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTemplateAvatarPendantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this same layout, because the lookup is keyed
    // by R.layout.layout_template_avatar_pendant.
    return (LayoutTemplateAvatarPendantBinding)bind(component, view, R.layout.layout_template_avatar_pendant);
  }
}
