/*
 * Binds the study_dialog_time_slot_select layout, exposing a close ImageView and a RecyclerView
 * named rvSlot as final fields. Callers obtain an instance through inflate, which creates the view
 * tree, or bind, which wraps an existing view. All overloads pass the
 * study_dialog_time_slot_select layout id to ViewDataBinding, and those lacking a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;

public abstract class StudyDialogTimeSlotSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvSlot;

  /**
   * btnClose is the first view parameter and rvSlot the second; a subclass must supply them in
   * this order.
   */
  protected StudyDialogTimeSlotSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, RecyclerView rvSlot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rvSlot = rvSlot;
  }

  @NonNull
  public static StudyDialogTimeSlotSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the view gets root's layout parameters but
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogTimeSlotSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogTimeSlotSelectBinding>inflateInternal(inflater, R.layout.study_dialog_time_slot_select, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogTimeSlotSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogTimeSlotSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, returning a parentless view tree.
    return ViewDataBinding.<StudyDialogTimeSlotSelectBinding>inflateInternal(inflater, R.layout.study_dialog_time_slot_select, null, false, component);
  }

  public static StudyDialogTimeSlotSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogTimeSlotSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast, so passing a view from another layout fails here.
    return (StudyDialogTimeSlotSelectBinding)bind(component, view, R.layout.study_dialog_time_slot_select);
  }
}
