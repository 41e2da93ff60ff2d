/*
 * Abstract binding for the course invitation screen. It exposes four views from
 * R.layout.study_activity_invitation_course as non-null final fields and offers static factories
 * for it. The inflate overloads all end in inflateInternal with that layout id. bind wraps a view
 * that was already inflated from the layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the component-taking forms are deprecated.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityInvitationCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flTop;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Only a subclass calls this, after it has resolved each view from the inflated layout. The
   * fields are assigned once here and never change afterwards.
   */
  protected StudyActivityInvitationCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView flTop, RecyclerView rvCourse,
      SmartRefreshLayout smartRefreshLayout, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.rvCourse = rvCourse;
    this.smartRefreshLayout = smartRefreshLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityInvitationCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<StudyActivityInvitationCourseBinding>inflateInternal(inflater, R.layout.study_activity_invitation_course, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityInvitationCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no parent layout parameters.
    return ViewDataBinding.<StudyActivityInvitationCourseBinding>inflateInternal(inflater, R.layout.study_activity_invitation_course, null, false, component);
  }

  @NonNull
  public static StudyActivityInvitationCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this course layout.
    return (StudyActivityInvitationCourseBinding)bind(component, view, R.layout.study_activity_invitation_course);
  }
}
