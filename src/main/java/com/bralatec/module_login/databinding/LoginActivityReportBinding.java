/*
 * Typed handle on the login_activity_report layout. Six public final fields reference a top bar,
 * two RecyclerViews, a name TextView, a description EditText and a confirm layout, all filled once
 * by the constructor. The static inflate and bind overloads build or attach the binding for that
 * layout, and the short forms supply DataBindingUtil's default component. Callers then reach the
 * views directly through the fields instead of searching by id.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class LoginActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EditText tvQuestionDesc;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Each view argument is stored unchanged in its final field; the parameter order here is the
   * order in which a subclass must pass the views it maps.
   */
  protected LoginActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonConfirmLayout commonLayoutConfirm, RecyclerView recyclerView, RecyclerView rv,
      TextView tvName, EditText tvQuestionDesc, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.recyclerView = recyclerView;
    this.rv = rv;
    this.tvName = tvName;
    this.tvQuestionDesc = tvQuestionDesc;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static LoginActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; the returned binding still wraps
    // the layout's own top view.
    return ViewDataBinding.<LoginActivityReportBinding>inflateInternal(inflater, R.layout.login_activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached form: it has no parent and never attaches, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<LoginActivityReportBinding>inflateInternal(inflater, R.layout.login_activity_report, null, false, component);
  }

  public static LoginActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityReportBinding)bind(component, view, R.layout.login_activity_report);
  }
}
