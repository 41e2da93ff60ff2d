/*
 * Holds typed references to the views of the publish_privacy_picker layout: a close image, a
 * RecyclerView list and two title text views. It declares no binding variables, so callers set
 * content and listeners on these fields themselves. The layout is created either by inflating it
 * through one of the static inflate overloads or by wrapping an existing view with bind. The
 * overloads without a component argument forward with the default component.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_publish.R;

public abstract class PublishPrivacyPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView publishDialogClose;

  /**
   * Exposed so callers can attach an adapter and a layout manager; this binding sets neither.
   */
  @NonNull
  public final RecyclerView publishDialogList;

  @NonNull
  public final TextView publishDialogTitle;

  @NonNull
  public final TextView publishDialogTitle2;

  protected PublishPrivacyPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView publishDialogClose, RecyclerView publishDialogList, TextView publishDialogTitle,
      TextView publishDialogTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishDialogClose = publishDialogClose;
    this.publishDialogList = publishDialogList;
    this.publishDialogTitle = publishDialogTitle;
    this.publishDialogTitle2 = publishDialogTitle2;
  }

  @NonNull
  public static PublishPrivacyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishPrivacyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublishPrivacyPickerBinding>inflateInternal(inflater, R.layout.publish_privacy_picker, root, attachToRoot, component);
  }

  @NonNull
  public static PublishPrivacyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishPrivacyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PublishPrivacyPickerBinding>inflateInternal(inflater, R.layout.publish_privacy_picker, null, false, component);
  }

  public static PublishPrivacyPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishPrivacyPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from publish_privacy_picker, since the result is cast to this binding
    // type.
    return (PublishPrivacyPickerBinding)bind(component, view, R.layout.publish_privacy_picker);
  }
}
