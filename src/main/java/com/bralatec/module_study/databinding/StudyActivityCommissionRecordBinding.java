/*
 * Typed access to four views of the study_activity_commission_record layout: a RecyclerView
 * rvRecord, a SmartRefreshLayout, a TextView tvCommission and a WidgetTopBar. Every inflate or
 * bind overload ends in a ViewDataBinding helper with this layout id, and the shorter ones first
 * fetch DataBindingUtil's default component. The views are set once through the protected
 * constructor and stay final.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityCommissionRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The four view arguments become the four fields in the same order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected StudyActivityCommissionRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRecord, SmartRefreshLayout smartRefreshLayout,
      TextView tvCommission, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecord = rvRecord;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCommission = tvCommission;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Use this overload when the root must be placed under parent; even with attachToParent false,
    // parent still supplies layout parameters for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityCommissionRecordBinding>inflateInternal(inflater, R.layout.study_activity_commission_record, parent, attachToParent, component);
  }

  @NonNull
  public static StudyActivityCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityCommissionRecordBinding>inflateInternal(inflater, R.layout.study_activity_commission_record, null, false, component);
  }

  public static StudyActivityCommissionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityCommissionRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed should be the root of this layout; this overload uses the given component in
    // place of the default one.
    return (StudyActivityCommissionRecordBinding)bind(component, view, R.layout.study_activity_commission_record);
  }
}
