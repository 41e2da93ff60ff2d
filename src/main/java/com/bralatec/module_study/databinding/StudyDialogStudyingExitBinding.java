/*
 * Binds the study_dialog_studying_exit layout, exposing two RTextView buttons, btnExit and
 * btnStudy, and a RecyclerView, rvReason. StudyDialogStudyingExitBindingImpl builds the concrete
 * instance, looking these views up by id and passing them to the constructor here. Inflate
 * overloads and bind overloads route through ViewDataBinding with the study_dialog_studying_exit
 * layout id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyDialogStudyingExitBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnExit;

  @NonNull
  public final RTextView btnStudy;

  @NonNull
  public final RecyclerView rvReason;

  /**
   * The order is btnExit, btnStudy, rvReason, and the subclass maps its bindings slots 2, 3 and 1
   * to these parameters in that order.
   */
  protected StudyDialogStudyingExitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnExit, RTextView btnStudy, RecyclerView rvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnStudy = btnStudy;
    this.rvReason = rvReason;
  }

  @NonNull
  public static StudyDialogStudyingExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload with an explicit component is marked deprecated, so this form fills in
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogStudyingExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogStudyingExitBinding>inflateInternal(inflater, R.layout.study_dialog_studying_exit, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogStudyingExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogStudyingExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the result is a detached view tree.
    return ViewDataBinding.<StudyDialogStudyingExitBinding>inflateInternal(inflater, R.layout.study_dialog_studying_exit, null, false, component);
  }

  public static StudyDialogStudyingExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogStudyingExitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view whose layout id is study_dialog_studying_exit, otherwise the cast
    // fails.
    return (StudyDialogStudyingExitBinding)bind(component, view, R.layout.study_dialog_studying_exit);
  }
}
