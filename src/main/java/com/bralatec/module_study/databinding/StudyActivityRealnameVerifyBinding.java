/*
 * Gives typed access to the views of the study_activity_realname_verify layout: two input fields
 * with an error text view for each, an action button, and the title bar with its top bar widget.
 * An instance comes from one of the inflate overloads or from bind on an already-inflated view.
 * The overloads that take no component pass DataBindingUtil's default component and forward to
 * those that take one. All fields are final and are assigned only in the constructor.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.FitLinearLayoutCompat;

public abstract class StudyActivityRealnameVerifyBinding extends ViewDataBinding {
  @NonNull
  public final REditText etVerifyIdCard;

  @NonNull
  public final REditText etVerifyUsername;

  @NonNull
  public final FitLinearLayoutCompat fraTitleBar;

  @NonNull
  public final RTextView tvActionStartVerify;

  @NonNull
  public final TextView tvVerifyIdCardError;

  @NonNull
  public final TextView tvVerifyUsernameError;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The concrete binding passes 0 for _localFieldCount because this layout observes nothing.
   */
  protected StudyActivityRealnameVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText etVerifyIdCard, REditText etVerifyUsername,
      FitLinearLayoutCompat fraTitleBar, RTextView tvActionStartVerify,
      TextView tvVerifyIdCardError, TextView tvVerifyUsernameError, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVerifyIdCard = etVerifyIdCard;
    this.etVerifyUsername = etVerifyUsername;
    this.fraTitleBar = fraTitleBar;
    this.tvActionStartVerify = tvActionStartVerify;
    this.tvVerifyIdCardError = tvVerifyIdCardError;
    this.tvVerifyUsernameError = tvVerifyUsernameError;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityRealnameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated layout becomes a child of root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @NonNull
  @Deprecated
  public static StudyActivityRealnameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates study_activity_realname_verify and returns the binding for it.
    return ViewDataBinding.<StudyActivityRealnameVerifyBinding>inflateInternal(inflater, R.layout.study_activity_realname_verify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, using the default component.
   */
  @NonNull
  public static StudyActivityRealnameVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @NonNull
  @Deprecated
  public static StudyActivityRealnameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means that the layout parameters on the layout's top view are left unresolved
    // until the caller places the view.
    return ViewDataBinding.<StudyActivityRealnameVerifyBinding>inflateInternal(inflater, R.layout.study_activity_realname_verify, null, false, component);
  }

  /**
   * The view must be the root of an inflated study_activity_realname_verify layout.
   */
  @NonNull
  public static StudyActivityRealnameVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @Deprecated
  public static StudyActivityRealnameVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind returning the binding type for this layout id.
    return (StudyActivityRealnameVerifyBinding)bind(component, view, R.layout.study_activity_realname_verify);
  }
}
