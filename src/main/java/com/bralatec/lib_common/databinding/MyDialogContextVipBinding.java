/*
 * Holds typed references to the four views of the my_dialog_context_vip layout: close and open
 * image buttons, a content image and a hint text. Callers get instances only through the static
 * inflate and bind methods, which delegate to ViewDataBinding and DataBindingUtil. The fields are
 * final and set once in the constructor, so callers read them directly after inflation.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class MyDialogContextVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvHint;

  /**
   * Each view argument is stored unchanged; the superclass keeps the root view and the binding
   * component.
   */
  protected MyDialogContextVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnOpen, ImageView ivContent, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.ivContent = ivContent;
    this.tvHint = tvHint;
  }

  @NonNull
  public static MyDialogContextVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil; that is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogContextVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_dialog_context_vip under root, which is only attached to when
    // attachToRoot is true.
    return ViewDataBinding.<MyDialogContextVipBinding>inflateInternal(inflater, R.layout.my_dialog_context_vip, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogContextVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogContextVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means the root element's layout_ attributes are ignored, which
    // matters if the view becomes a dialog's content.
    return ViewDataBinding.<MyDialogContextVipBinding>inflateInternal(inflater, R.layout.my_dialog_context_vip, null, false, component);
  }

  public static MyDialogContextVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogContextVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing a view that is not the root of my_dialog_context_vip does not give a binding of this
    // type, so the cast is only valid for that layout.
    return (MyDialogContextVipBinding)bind(component, view, R.layout.my_dialog_context_vip);
  }
}
