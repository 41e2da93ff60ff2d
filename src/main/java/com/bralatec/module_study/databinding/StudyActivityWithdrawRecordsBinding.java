/*
 * Declares non-null typed references to five views of the withdraw-records layout, including a
 * SmartRefreshLayout and its LinearLayout parent, plus static inflate and bind factories. The
 * public overloads fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass R.layout.study_activity_withdraw_records to inflateInternal or bind. The
 * protected constructor stores each view once, in the order subclasses pass them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityWithdrawRecordsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fraTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The container around refreshLayout, held as its own field separate from the refresh view.
   */
  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Views are passed by position, so a subclass must pass them in exactly this parameter order.
   */
  protected StudyActivityWithdrawRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fraTitleBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout refreshLayoutParent,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutParent = refreshLayoutParent;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityWithdrawRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the root view to root and only taking layout params from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWithdrawRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding is created; the result is cast to this abstract
    // type.
    return ViewDataBinding.<StudyActivityWithdrawRecordsBinding>inflateInternal(inflater, R.layout.study_activity_withdraw_records, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWithdrawRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, ready to be set as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWithdrawRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout params from a container.
    return ViewDataBinding.<StudyActivityWithdrawRecordsBinding>inflateInternal(inflater, R.layout.study_activity_withdraw_records, null, false, component);
  }

  public static StudyActivityWithdrawRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWithdrawRecordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view that is already inflated; the cast holds only if the view was inflated from
    // the withdraw-records layout.
    return (StudyActivityWithdrawRecordsBinding)bind(component, view, R.layout.study_activity_withdraw_records);
  }
}
