/*
 * Exposes the course detail layout as a MonitorFrameLayout root, an AwardFloatView and two nested
 * bindings for included layouts, together with factories that inflate or attach it. llNormal and
 * llPortrait are complete bindings of their own, so views inside those included layouts are
 * reached through them, not through this class.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.MonitorFrameLayout;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.AwardFloatView;

public abstract class StudyActivityCoursesDetailV3Binding extends ViewDataBinding {
  @NonNull
  public final AwardFloatView awardFloatView;

  /**
   * The concrete subclass passes slot 0 here, so this field is the layout's root.
   */
  @NonNull
  public final MonitorFrameLayout layoutRoot;

  /**
   * A nested binding, not a view; the included layout's own views are fields on it.
   */
  @NonNull
  public final LayoutCoursesDetailNormalV2Binding llNormal;

  @NonNull
  public final LayoutCoursesDetailPortraitV2Binding llPortrait;

  /**
   * Receives the two child bindings already created for the included layouts, along with the plain
   * views.
   */
  protected StudyActivityCoursesDetailV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AwardFloatView awardFloatView, MonitorFrameLayout layoutRoot,
      LayoutCoursesDetailNormalV2Binding llNormal,
      LayoutCoursesDetailPortraitV2Binding llPortrait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardFloatView = awardFloatView;
    this.layoutRoot = layoutRoot;
    this.llNormal = llNormal;
    this.llPortrait = llPortrait;
  }

  @NonNull
  public static StudyActivityCoursesDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the tree is added to
    // root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCoursesDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because of the explicit component argument; the layout id picks the concrete
    // class.
    return ViewDataBinding.<StudyActivityCoursesDetailV3Binding>inflateInternal(inflater, R.layout.study_activity_courses_detail_v3, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityCoursesDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCoursesDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, with no parent, until the caller adds it somewhere.
    return ViewDataBinding.<StudyActivityCoursesDetailV3Binding>inflateInternal(inflater, R.layout.study_activity_courses_detail_v3, null, false, component);
  }

  @NonNull
  public static StudyActivityCoursesDetailV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCoursesDetailV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of an inflated study_activity_courses_detail_v3 tree.
    return (StudyActivityCoursesDetailV3Binding)bind(component, view, R.layout.study_activity_courses_detail_v3);
  }
}
