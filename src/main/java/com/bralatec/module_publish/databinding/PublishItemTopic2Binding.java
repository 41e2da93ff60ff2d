/*
 * Gives typed access to the three text views of the publish_item_topic2 layout, which declares no
 * binding variables. Callers either inflate the layout through one of the static inflate overloads
 * or wrap an already inflated view with bind. Each path passes the layout resource to
 * ViewDataBinding, and the overloads without a component argument forward with the default binding
 * component.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

/**
 * Views arrive through the constructor and the fields are final, so each binding keeps the same
 * three views for its whole life.
 */
public abstract class PublishItemTopic2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  protected PublishItemTopic2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvKey, TextView tvName, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKey = tvKey;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static PublishItemTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublishItemTopic2Binding>inflateInternal(inflater, R.layout.publish_item_topic2, root, attachToRoot, component);
  }

  @NonNull
  public static PublishItemTopic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<PublishItemTopic2Binding>inflateInternal(inflater, R.layout.publish_item_topic2, null, false, component);
  }

  public static PublishItemTopic2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishItemTopic2Binding bind(@NonNull View view, @Nullable Object component) {
    // Used when the view already exists; the component argument is passed through unchanged to the
    // binding.
    return (PublishItemTopic2Binding)bind(component, view, R.layout.publish_item_topic2);
  }
}
