/*
 * Binds the study_dialog_time_slot_picker layout and exposes six views: two LinearLayout buttons
 * for cancel and save, start and end DatePickerView widgets, and start and end RTextView labels.
 * The constructor stores each one once in a final field. Inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, and bind overloads pass it to ViewDataBinding.bind. Overloads
 * with an explicit component are marked deprecated, and the others supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.DatePickerView;
import com.bralatec.module_study.R;

public abstract class StudyDialogTimeSlotPickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final DatePickerView endDatePicker;

  @NonNull
  public final DatePickerView startDatePicker;

  @NonNull
  public final RTextView tvEndTime;

  @NonNull
  public final RTextView tvStartTime;

  /**
   * Six view parameters in a fixed order; endDatePicker precedes startDatePicker and tvEndTime
   * precedes tvStartTime, so a subclass that swapped same-typed pairs would compile yet wire the
   * start and end views the wrong way round.
   */
  protected StudyDialogTimeSlotPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnCancel, LinearLayout btnSave,
      DatePickerView endDatePicker, DatePickerView startDatePicker, RTextView tvEndTime,
      RTextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.endDatePicker = endDatePicker;
    this.startDatePicker = startDatePicker;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static StudyDialogTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated tree to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogTimeSlotPickerBinding>inflateInternal(inflater, R.layout.study_dialog_time_slot_picker, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false, so the caller places getRoot() itself.
    return ViewDataBinding.<StudyDialogTimeSlotPickerBinding>inflateInternal(inflater, R.layout.study_dialog_time_slot_picker, null, false, component);
  }

  public static StudyDialogTimeSlotPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogTimeSlotPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from study_dialog_time_slot_picker, otherwise the cast
    // fails.
    return (StudyDialogTimeSlotPickerBinding)bind(component, view, R.layout.study_dialog_time_slot_picker);
  }
}
