/*
 * Provides the static inflate and bind entry points for the publish_item_addon_topic layout. The
 * layout exposes no view fields, so callers work with the root view only. Each inflate overload
 * reaches ViewDataBinding.inflateInternal and each bind overload reaches the library bind, both
 * with R.layout.publish_item_addon_topic.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public abstract class PublishItemAddonTopicBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because this layout maps no views by id.
   */
  protected PublishItemAddonTopicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PublishItemAddonTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemAddonTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.publish_item_addon_topic and returns the binding created
    // for it.
    return ViewDataBinding.<PublishItemAddonTopicBinding>inflateInternal(inflater, R.layout.publish_item_addon_topic, root, attachToRoot, component);
  }

  @NonNull
  public static PublishItemAddonTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemAddonTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<PublishItemAddonTopicBinding>inflateInternal(inflater, R.layout.publish_item_addon_topic, null, false, component);
  }

  public static PublishItemAddonTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishItemAddonTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding, which is cast down because the layout id determines
    // this binding type.
    return (PublishItemAddonTopicBinding)bind(component, view, R.layout.publish_item_addon_topic);
  }
}
