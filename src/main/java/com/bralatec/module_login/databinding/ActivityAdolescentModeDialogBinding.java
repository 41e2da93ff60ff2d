/*
 * Gives typed access to the activity_adolescent_mode_dialog layout, with no view fields beyond the
 * root. The overloads that take no component pass DataBindingUtil's default component to the
 * deprecated forms. Those forms call ViewDataBinding with this layout's resource id and return the
 * result as this type.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class ActivityAdolescentModeDialogBinding extends ViewDataBinding {
  protected ActivityAdolescentModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAdolescentModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdolescentModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdolescentModeDialogBinding>inflateInternal(inflater, R.layout.activity_adolescent_mode_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdolescentModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdolescentModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<ActivityAdolescentModeDialogBinding>inflateInternal(inflater, R.layout.activity_adolescent_mode_dialog, null, false, component);
  }

  public static ActivityAdolescentModeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdolescentModeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityAdolescentModeDialogBinding)bind(component, view, R.layout.activity_adolescent_mode_dialog);
  }
}
