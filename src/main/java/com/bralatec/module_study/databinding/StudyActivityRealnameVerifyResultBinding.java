/*
 * Gives typed access to the views of the study_activity_realname_verify_result layout. These are a
 * content container, a success area built as a ScrollView holding an image and an OK action, a
 * failure area with a retry action, and the title bar with its top bar widget. Callers inflate the
 * layout with an inflate overload or attach to an existing view with bind. The overloads without a
 * component argument use DataBindingUtil's default component and forward to those that take one.
 * Each field is final and is set exactly once in the constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityRealnameVerifyResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fraTitleBar;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final FrameLayout layoutContentContainer;

  @NonNull
  public final RLinearLayout layoutVerifyFail;

  @NonNull
  public final ScrollView layoutVerifySuccess;

  @NonNull
  public final RTextView tvActionOkForSuccess;

  @NonNull
  public final RTextView tvActionVerifyAgainForFailure;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The concrete binding passes 0 for _localFieldCount, as nothing in this layout is observed.
   */
  protected StudyActivityRealnameVerifyResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fraTitleBar, ImageView ivBarCode,
      FrameLayout layoutContentContainer, RLinearLayout layoutVerifyFail,
      ScrollView layoutVerifySuccess, RTextView tvActionOkForSuccess,
      RTextView tvActionVerifyAgainForFailure, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.ivBarCode = ivBarCode;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutVerifyFail = layoutVerifyFail;
    this.layoutVerifySuccess = layoutVerifySuccess;
    this.tvActionOkForSuccess = tvActionOkForSuccess;
    this.tvActionVerifyAgainForFailure = tvActionVerifyAgainForFailure;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityRealnameVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @NonNull
  @Deprecated
  public static StudyActivityRealnameVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates study_activity_realname_verify_result and returns the binding for it.
    return ViewDataBinding.<StudyActivityRealnameVerifyResultBinding>inflateInternal(inflater, R.layout.study_activity_realname_verify_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static StudyActivityRealnameVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @NonNull
  @Deprecated
  public static StudyActivityRealnameVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the layout parameters on the layout's top view unresolved until the
    // caller adds the view to a parent.
    return ViewDataBinding.<StudyActivityRealnameVerifyResultBinding>inflateInternal(inflater, R.layout.study_activity_realname_verify_result, null, false, component);
  }

  /**
   * The view must be the root of an inflated study_activity_realname_verify_result layout.
   */
  @NonNull
  public static StudyActivityRealnameVerifyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @Deprecated
  public static StudyActivityRealnameVerifyResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind returning the binding type for this layout id.
    return (StudyActivityRealnameVerifyResultBinding)bind(component, view, R.layout.study_activity_realname_verify_result);
  }
}
