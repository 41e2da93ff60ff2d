/*
 * Provides the static inflate and bind entry points for the publish_item_mention layout. The
 * layout exposes no view fields, so callers reach only the root. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in the library bind, both with
 * R.layout.publish_item_mention.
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

public abstract class PublishItemMentionBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no views in this layout are mapped by id.
   */
  protected PublishItemMentionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PublishItemMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.publish_item_mention and returns its binding.
    return ViewDataBinding.<PublishItemMentionBinding>inflateInternal(inflater, R.layout.publish_item_mention, root, attachToRoot, component);
  }

  @NonNull
  public static PublishItemMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attachment leave it to the caller to add the returned root to a
    // container.
    return ViewDataBinding.<PublishItemMentionBinding>inflateInternal(inflater, R.layout.publish_item_mention, null, false, component);
  }

  public static PublishItemMentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishItemMentionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast down to this type because the layout id fixes the binding class.
    return (PublishItemMentionBinding)bind(component, view, R.layout.publish_item_mention);
  }
}
