/*
 * Wraps the study_bill_header_item layout, whose only exposed view is the tvBillDate text view. An
 * instance comes from an inflate overload, with or without a parent, or from bind on a view
 * already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyBillHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBillDate;

  /**
   * A subclass passes the located text view and the observable-field count straight through.
   * tvBillDate is final and annotated non-null, so it must be supplied here.
   */
  protected StudyBillHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBillDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBillDate = tvBillDate;
  }

  @NonNull
  public static StudyBillHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyBillHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates study_bill_header_item through the base helper and, if attachToRoot is true, adds
    // it to root.
    return ViewDataBinding.<StudyBillHeaderItemBinding>inflateInternal(inflater, R.layout.study_bill_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static StudyBillHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyBillHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyBillHeaderItemBinding>inflateInternal(inflater, R.layout.study_bill_header_item, null, false, component);
  }

  public static StudyBillHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyBillHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyBillHeaderItemBinding)bind(component, view, R.layout.study_bill_header_item);
  }
}
