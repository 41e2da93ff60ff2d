/*
 * Holds typed references to three views of the layout_template_avatar_pendant_stub layout: the
 * PendantImageView overlay, the root FrameLayout and a Space, with no RImageView field. The static
 * inflate and bind overloads resolve that layout id. The ones without a component substitute
 * DataBindingUtil's default component before forwarding.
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

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.PendantImageView;

public abstract class LayoutTemplateAvatarPendantStubBinding extends ViewDataBinding {
  @NonNull
  public final PendantImageView ivTemplateAvatarOverlay;

  @NonNull
  public final FrameLayout layoutTemplateAvatar;

  @NonNull
  public final Space viewTemplateSpace;

  /**
   * Each final field is assigned only here, from views the subclass has already cast.
   */
  protected LayoutTemplateAvatarPendantStubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PendantImageView ivTemplateAvatarOverlay,
      FrameLayout layoutTemplateAvatar, Space viewTemplateSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTemplateAvatarOverlay = ivTemplateAvatarOverlay;
    this.layoutTemplateAvatar = layoutTemplateAvatar;
    this.viewTemplateSpace = viewTemplateSpace;
  }

  @NonNull
  public static LayoutTemplateAvatarPendantStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTemplateAvatarPendantStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true, the root is added to parent. Otherwise parent, which may be null,
    // only supplies layout parameters.
    return ViewDataBinding.<LayoutTemplateAvatarPendantStubBinding>inflateInternal(inflater, R.layout.layout_template_avatar_pendant_stub, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutTemplateAvatarPendantStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTemplateAvatarPendantStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root belongs to no container until the caller adds
    // it.
    return ViewDataBinding.<LayoutTemplateAvatarPendantStubBinding>inflateInternal(inflater, R.layout.layout_template_avatar_pendant_stub, null, false, component);
  }

  public static LayoutTemplateAvatarPendantStubBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTemplateAvatarPendantStubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of layout_template_avatar_pendant_stub, since the lookup
    // is keyed by that layout id.
    return (LayoutTemplateAvatarPendantStubBinding)bind(component, view, R.layout.layout_template_avatar_pendant_stub);
  }
}
