/*
 * Binds the study_dialog_sort layout, giving direct access to a close ImageView and four
 * LinearLayout rows named for amount and time in up and down order. The constructor stores all
 * five views once. Inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and
 * bind overloads pass it to ViewDataBinding.bind. Overloads without a component argument use the
 * default component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyDialogSortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llAmountDown;

  @NonNull
  public final LinearLayout llAmountUp;

  @NonNull
  public final LinearLayout llTimeDown;

  @NonNull
  public final LinearLayout llTimeUp;

  /**
   * Parameter order must match the order the subclass passes them in; swapping two LinearLayout
   * arguments would compile and silently wire the wrong rows.
   */
  protected StudyDialogSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout llAmountDown, LinearLayout llAmountUp,
      LinearLayout llTimeDown, LinearLayout llTimeUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.llAmountDown = llAmountDown;
    this.llAmountUp = llAmountUp;
    this.llTimeDown = llTimeDown;
    this.llTimeUp = llTimeUp;
  }

  @NonNull
  public static StudyDialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogSortBinding>inflateInternal(inflater, R.layout.study_dialog_sort, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated view has no parent-derived layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<StudyDialogSortBinding>inflateInternal(inflater, R.layout.study_dialog_sort, null, false, component);
  }

  public static StudyDialogSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogSortBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from study_dialog_sort; any other layout
    // makes the cast fail.
    return (StudyDialogSortBinding)bind(component, view, R.layout.study_dialog_sort);
  }
}
