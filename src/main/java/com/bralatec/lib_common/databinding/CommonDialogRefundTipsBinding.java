/*
 * Holds typed references to the two image views of the refund tips layout, and the static entry
 * points that inflate it or wrap a view already built from it. Both inflate paths end in
 * ViewDataBinding.inflateInternal with common_dialog_refund_tips. Overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class CommonDialogRefundTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView ivImage;

  /**
   * Both views are stored as passed, in the order btnCancel then ivImage, and never reassigned.
   */
  protected CommonDialogRefundTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCancel, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.ivImage = ivImage;
  }

  @NonNull
  public static CommonDialogRefundTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent lends layout params to the root, and the root is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogRefundTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates common_dialog_refund_tips and returns the binding inflateInternal builds for it.
    return ViewDataBinding.<CommonDialogRefundTipsBinding>inflateInternal(inflater, R.layout.common_dialog_refund_tips, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogRefundTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogRefundTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return ViewDataBinding.<CommonDialogRefundTipsBinding>inflateInternal(inflater, R.layout.common_dialog_refund_tips, null, false, component);
  }

  public static CommonDialogRefundTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogRefundTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this layout and casts the binding ViewDataBinding.bind returns.
    return (CommonDialogRefundTipsBinding)bind(component, view, R.layout.common_dialog_refund_tips);
  }
}
