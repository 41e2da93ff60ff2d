/*
 * Gives typed access to the avatar, the message image and the container that holds that image in
 * the left-side image item layout. Static inflate overloads create the layout, and bind wraps one
 * that already exists. Every path passes the layout resource id to the data binding runtime, which
 * builds the concrete subclass and sets the three final fields through the protected constructor.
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

public abstract class LayoutItemAssistantLeftImageBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivMsgImage;

  @NonNull
  public final RImageView ivUserAvatar;

  /**
   * ivMsgImage sits inside this container, so the two are separate fields for the image and its
   * holder.
   */
  @NonNull
  public final SimpleEqualFrameLayout layoutMsgImageContainer;

  /**
   * Views arrive in alphabetical field-name order, which need not follow their order in the
   * layout.
   */
  protected LayoutItemAssistantLeftImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivMsgImage, RImageView ivUserAvatar,
      SimpleEqualFrameLayout layoutMsgImageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMsgImage = ivMsgImage;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutMsgImageContainer = layoutMsgImageContainer;
  }

  @NonNull
  public static LayoutItemAssistantLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers only give inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together. The layout id selects the binding class the runtime
    // returns.
    return ViewDataBinding.<LayoutItemAssistantLeftImageBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_image, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and root layout parameters
    // from the XML are not applied.
    return ViewDataBinding.<LayoutItemAssistantLeftImageBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_image, null, false, component);
  }

  public static LayoutItemAssistantLeftImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantLeftImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_item_assistant_left_image for the cast to succeed.
    return (LayoutItemAssistantLeftImageBinding)bind(component, view, R.layout.layout_item_assistant_left_image);
  }
}
