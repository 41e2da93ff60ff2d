/*
 * Declares typed fields for an order-details block: an RConstraintLayout root plus eleven
 * TextViews for order number, copy action, payment way, state, creation time and paid time. Each
 * of these has a title and a content view, except the copy action. Static inflate overloads build
 * study_pay_include_mid_course_order_info through ViewDataBinding.inflateInternal. Static bind
 * overloads attach to an existing root view. Either way, a concrete subclass supplies every view
 * to the protected constructor. Overloads without a component forward with DataBindingUtil's
 * default component.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.module_study.R;

public abstract class StudyPayIncludeMidCourseOrderInfoBinding extends ViewDataBinding {
  /**
   * This field is the layout's own root view; it is unrelated to the root parameter of the inflate
   * methods, which is the parent container.
   */
  @NonNull
  public final RConstraintLayout root;

  @NonNull
  public final TextView tvOrderCreateTimeContent;

  @NonNull
  public final TextView tvOrderCreateTimeTitle;

  @NonNull
  public final TextView tvOrderNumContent;

  /**
   * This is a separate view from tvOrderNumContent, so anything that reads the order number has to
   * get it from the content view.
   */
  @NonNull
  public final TextView tvOrderNumCopy;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvOrderPayWayContent;

  @NonNull
  public final TextView tvOrderPayWayTitle;

  @NonNull
  public final TextView tvOrderPayedTimeContent;

  @NonNull
  public final TextView tvOrderPayedTimeTitle;

  @NonNull
  public final TextView tvOrderStateContent;

  @NonNull
  public final TextView tvOrderStateTitle;

  /**
   * Eleven TextView parameters follow one another, so a subclass that swaps two of them compiles
   * without error and only shows the wrong text at run time. In this constructor, root is the
   * RConstraintLayout, while _root is the view given to the superclass.
   */
  protected StudyPayIncludeMidCourseOrderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout root, TextView tvOrderCreateTimeContent,
      TextView tvOrderCreateTimeTitle, TextView tvOrderNumContent, TextView tvOrderNumCopy,
      TextView tvOrderNumTitle, TextView tvOrderPayWayContent, TextView tvOrderPayWayTitle,
      TextView tvOrderPayedTimeContent, TextView tvOrderPayedTimeTitle, TextView tvOrderStateContent,
      TextView tvOrderStateTitle) {
    // _localFieldCount sizes the superclass table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tvOrderCreateTimeContent = tvOrderCreateTimeContent;
    this.tvOrderCreateTimeTitle = tvOrderCreateTimeTitle;
    this.tvOrderNumContent = tvOrderNumContent;
    this.tvOrderNumCopy = tvOrderNumCopy;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderPayWayContent = tvOrderPayWayContent;
    this.tvOrderPayWayTitle = tvOrderPayWayTitle;
    this.tvOrderPayedTimeContent = tvOrderPayedTimeContent;
    this.tvOrderPayedTimeTitle = tvOrderPayedTimeTitle;
    this.tvOrderStateContent = tvOrderStateContent;
    this.tvOrderStateTitle = tvOrderStateTitle;
  }

  @NonNull
  public static StudyPayIncludeMidCourseOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyPayIncludeMidCourseOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root here is the parent ViewGroup; with attachToRoot false it only provides layout
    // parameters.
    return ViewDataBinding.<StudyPayIncludeMidCourseOrderInfoBinding>inflateInternal(inflater, R.layout.study_pay_include_mid_course_order_info, root, attachToRoot, component);
  }

  @NonNull
  public static StudyPayIncludeMidCourseOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyPayIncludeMidCourseOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place the returned root view in a container.
    return ViewDataBinding.<StudyPayIncludeMidCourseOrderInfoBinding>inflateInternal(inflater, R.layout.study_pay_include_mid_course_order_info, null, false, component);
  }

  public static StudyPayIncludeMidCourseOrderInfoBinding bind(@NonNull View view) {
    // view should be the root of a study_pay_include_mid_course_order_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyPayIncludeMidCourseOrderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view already holds a binding, the runtime returns that binding instead of building
    // another.
    return (StudyPayIncludeMidCourseOrderInfoBinding)bind(component, view, R.layout.study_pay_include_mid_course_order_info);
  }
}
