/*
 * Gives typed access to the layout_item_assistant_answer_detail_course_header layout, either by
 * inflating it or by binding a view that is already inflated. Each non-deprecated factory fills in
 * DataBindingUtil's default component and forwards to its deprecated twin, which passes the layout
 * id to ViewDataBinding. The data binding library then builds the concrete subclass. The layout
 * exposes no named child views, so this class declares no view fields of its own.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantAnswerDetailCourseHeaderBinding extends ViewDataBinding {

  @NonNull
  public static LayoutItemAssistantAnswerDetailCourseHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantAnswerDetailCourseHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAssistantAnswerDetailCourseHeaderBinding>inflateInternal(inflater, R.layout.layout_item_assistant_answer_detail_course_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantAnswerDetailCourseHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters are applied at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantAnswerDetailCourseHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAssistantAnswerDetailCourseHeaderBinding>inflateInternal(inflater, R.layout.layout_item_assistant_answer_detail_course_header, null, false, component);
  }

  /**
   * Use this on a view already inflated from this layout; the cast in the overload below relies on
   * that.
   */
  public static LayoutItemAssistantAnswerDetailCourseHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantAnswerDetailCourseHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutItemAssistantAnswerDetailCourseHeaderBinding)bind(component, view, R.layout.layout_item_assistant_answer_detail_course_header);
  }

  /**
   * Only subclasses call this; _localFieldCount is the number of observable fields the subclass
   * tracks.
   */
  protected LayoutItemAssistantAnswerDetailCourseHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
