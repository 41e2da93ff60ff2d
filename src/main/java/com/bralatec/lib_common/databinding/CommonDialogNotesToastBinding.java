/*
 * Holds the single typed view of the notes toast layout and the static ways to inflate or bind it.
 * The inflate overloads use ViewDataBinding.inflateInternal with common_dialog_notes_toast.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones, so all inflation takes one path.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.R;

public abstract class CommonDialogNotesToastBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout llContent;

  /**
   * llContent is stored as given and is the only view reference this binding keeps.
   */
  protected CommonDialogNotesToastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
  }

  @NonNull
  public static CommonDialogNotesToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogNotesToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates common_dialog_notes_toast and returns the binding inflateInternal creates.
    return ViewDataBinding.<CommonDialogNotesToastBinding>inflateInternal(inflater, R.layout.common_dialog_notes_toast, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogNotesToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogNotesToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is neither attached nor given container layout params.
    return ViewDataBinding.<CommonDialogNotesToastBinding>inflateInternal(inflater, R.layout.common_dialog_notes_toast, null, false, component);
  }

  public static CommonDialogNotesToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogNotesToastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding ViewDataBinding.bind returns for a view of this layout.
    return (CommonDialogNotesToastBinding)bind(component, view, R.layout.common_dialog_notes_toast);
  }
}
