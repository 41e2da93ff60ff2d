/*
 * Holds typed references to the four views of the layout_auto_play_courses layout: a horizontal
 * scroll view, a LabelsView with its container, and a RecyclerView for courses. Callers get an
 * instance from an inflate overload or from bind, and the data binding runtime builds the concrete
 * subclass, which fills these final, non-null fields through the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.LabelsView;
import com.bralatec.module_study.R;

/**
 * Abstract; the runtime supplies a concrete subclass that looks up the views and passes them to
 * the constructor.
 */
public abstract class LayoutAutoPlayCoursesBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsView;

  /**
   * A LabelsView from lib_common, held next to its LinearLayout container so the two can be
   * handled separately.
   */
  @NonNull
  public final LabelsView labelsCourseClassify;

  @NonNull
  public final LinearLayout labelsCourseClassifyContainer;

  @NonNull
  public final RecyclerView rvCourses;

  /**
   * Receives the four views already looked up, in this order; _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected LayoutAutoPlayCoursesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView hsView, LabelsView labelsCourseClassify,
      LinearLayout labelsCourseClassifyContainer, RecyclerView rvCourses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsView = hsView;
    this.labelsCourseClassify = labelsCourseClassify;
    this.labelsCourseClassifyContainer = labelsCourseClassifyContainer;
    this.rvCourses = rvCourses;
  }

  @NonNull
  public static LayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<LayoutAutoPlayCoursesBinding>inflateInternal(inflater, R.layout.layout_auto_play_courses, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPlayCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached.
    return ViewDataBinding.<LayoutAutoPlayCoursesBinding>inflateInternal(inflater, R.layout.layout_auto_play_courses, null, false, component);
  }

  public static LayoutAutoPlayCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAutoPlayCoursesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on layout_auto_play_courses resolving to this binding class.
    return (LayoutAutoPlayCoursesBinding)bind(component, view, R.layout.layout_auto_play_courses);
  }
}
