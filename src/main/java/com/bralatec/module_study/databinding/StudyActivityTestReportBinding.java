/*
 * Declares typed fields for the nine id-bearing views of study_activity_test_report and the ways
 * to obtain a binding for that layout. A concrete subclass passes the views into the protected
 * constructor, which stores each in a final field. The inflate overloads either create the view
 * tree (optionally inside a parent) or, through bind, attach to a view that already exists. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads that take it explicitly.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.study_activity_test_report.
 */
public abstract class StudyActivityTestReportBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, like every field below, and never reassigned.
   */
  @NonNull
  public final RTextView btnGiveUp;

  @NonNull
  public final RTextView btnLook;

  @NonNull
  public final FrameLayout flPointerContainer;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final TextView tvAppraise;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters arrive in a fixed order; three TextViews and two RTextViews share types, so
   * swapping, for example, tvLevel and tvMsg would still compile but point the fields at the wrong
   * views.
   */
  protected StudyActivityTestReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnGiveUp,
      RTextView btnLook,
      FrameLayout flPointerContainer,
      ImageView ivPointer,
      RecyclerView rvLevel,
      TextView tvAppraise,
      TextView tvLevel,
      TextView tvMsg,
      WidgetTopBar widgetTopBar) {
    // Hands the component, root and local field count to ViewDataBinding before the fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGiveUp = btnGiveUp;
    this.btnLook = btnLook;
    this.flPointerContainer = flPointerContainer;
    this.ivPointer = ivPointer;
    this.rvLevel = rvLevel;
    this.tvAppraise = tvAppraise;
    this.tvLevel = tvLevel;
    this.tvMsg = tvMsg;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Supplies the default component and delegates to the four-argument overload; with attachToRoot
   * true, the new tree is added to root.
   */
  @NonNull
  public static StudyActivityTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates study_activity_test_report and returns the binding that data
    // binding builds for it, cast to this type.
    return ViewDataBinding.<StudyActivityTestReportBinding>inflateInternal(inflater, R.layout.study_activity_test_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the two-argument overload passes a null root and attachToRoot false.
   */
  @NonNull
  public static StudyActivityTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied to the new root view.
    return ViewDataBinding.<StudyActivityTestReportBinding>inflateInternal(inflater, R.layout.study_activity_test_report, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; uses the default component.
   */
  public static StudyActivityTestReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityTestReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the parent bind which binding to build for view; the result is cast back
    // to this class.
    return (StudyActivityTestReportBinding)bind(component, view, R.layout.study_activity_test_report);
  }
}
