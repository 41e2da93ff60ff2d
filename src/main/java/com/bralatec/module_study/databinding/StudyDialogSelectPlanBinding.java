/*
 * Binds the study_dialog_select_plan layout, holding its close ImageView and its RecyclerView
 * rvTarget in final fields set once by the constructor. Callers either inflate the layout,
 * optionally into a parent, or bind an existing view. Each overload delegates with the same layout
 * id, and the shorter overloads fill in DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class StudyDialogSelectPlanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvTarget;

  /**
   * The view arguments arrive already looked up from the inflated hierarchy and are stored
   * unchanged, so both fields are fixed for the binding's lifetime.
   */
  protected StudyDialogSelectPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, RecyclerView rvTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rvTarget = rvTarget;
  }

  @NonNull
  public static StudyDialogSelectPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a non-null root with attachToRoot false gives the view correct layout parameters
    // without adding it, which suits a dialog that sets its own content.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSelectPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogSelectPlanBinding>inflateInternal(inflater, R.layout.study_dialog_select_plan, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogSelectPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSelectPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent overload but with root null and attachToRoot false.
    return ViewDataBinding.<StudyDialogSelectPlanBinding>inflateInternal(inflater, R.layout.study_dialog_select_plan, null, false, component);
  }

  public static StudyDialogSelectPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogSelectPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // A view inflated from any other layout cannot be cast to this type here.
    return (StudyDialogSelectPlanBinding)bind(component, view, R.layout.study_dialog_select_plan);
  }
}
