/*
 * Declares the typed binding for version four of the course-classify layout. It exposes five
 * views: two ImageViews, a FlexboxLayout, a RadioGroupEx and a ViewPager2. The constructor stores
 * them in final fields. The static inflate and bind overloads fill in DataBindingUtil's default
 * component and delegate to deprecated forms. Those forms build the implementation through
 * inflateInternal or the base bind with R.layout.study_activity_course_classify_v4.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_activity_course_classify_v4.
 */
public abstract class StudyActivityCourseClassifyV4Binding extends ViewDataBinding {
  /**
   * Each view field is final, assigned once in the constructor from slots 1 to 5 of the
   * implementation's mapped array, and never reassigned.
   */
  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A FlexboxLayout from the flexbox library.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout layoutCategoryContainer;

  /**
   * A RadioGroupEx widget from the project's common library.
   */
  @NonNull
  public final com.bralatec.lib_common.widget.RadioGroupEx rgCourseCategory;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The argument order must match the order in which the implementation casts its slots. Swapping
   * ivNavBack and ivSearch would still compile, because both are ImageViews, but would bind each
   * field to the other view.
   */
  protected StudyActivityCourseClassifyV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNavBack,
      ImageView ivSearch,
      com.google.android.flexbox.FlexboxLayout layoutCategoryContainer,
      com.bralatec.lib_common.widget.RadioGroupEx rgCourseCategory,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.ivSearch = ivSearch;
    this.layoutCategoryContainer = layoutCategoryContainer;
    this.rgCourseCategory = rgCourseCategory;
    this.viewpager = viewpager;
  }

  @NonNull
  public static StudyActivityCourseClassifyV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityCourseClassifyV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the v4 layout and returns its binding, already holding the five views.
    return ViewDataBinding.<StudyActivityCourseClassifyV4Binding>inflateInternal(inflater, R.layout.study_activity_course_classify_v4, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityCourseClassifyV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityCourseClassifyV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so nothing is attached.
    return ViewDataBinding.<StudyActivityCourseClassifyV4Binding>inflateInternal(inflater, R.layout.study_activity_course_classify_v4, null, false, component);
  }

  public static StudyActivityCourseClassifyV4Binding bind(@NonNull View view) {
    // Binds a view already inflated from the v4 layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityCourseClassifyV4Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this binding type for the v4 layout id.
    return (StudyActivityCourseClassifyV4Binding)bind(component, view, R.layout.study_activity_course_classify_v4);
  }
}
