/*
 * Defines typed handles for the course search layout, which holds a RightDeleteEditText, a
 * RecyclerView, a FrameLayout and three LinearLayouts. It also provides static factories that
 * create the binding or attach it to existing views. Each factory passes
 * R.layout.study_activity_course_search to ViewDataBinding, which builds the concrete subclass and
 * fills the fields through the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.RightDeleteEditText;
import com.bralatec.module_study.R;

public abstract class StudyActivityCourseSearchBinding extends ViewDataBinding {
  @NonNull
  public final RightDeleteEditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llTipsContainer;

  @NonNull
  public final RecyclerView rvTips;

  /**
   * Unlike the other fields, this one holds the layout's root view, since the concrete subclass
   * passes slot 0 here.
   */
  @NonNull
  public final LinearLayout searchContextView;

  /**
   * Stores each view it is given once; the fields are final, so the set of views is fixed for the
   * life of the binding.
   */
  protected StudyActivityCourseSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RightDeleteEditText etSearch, FrameLayout fragmentContainer,
      LinearLayout llCancel, LinearLayout llTipsContainer, RecyclerView rvTips,
      LinearLayout searchContextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.llCancel = llCancel;
    this.llTipsContainer = llTipsContainer;
    this.rvTips = rvTips;
    this.searchContextView = searchContextView;
  }

  @NonNull
  public static StudyActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because of the explicit component argument; the layout id selects the concrete
    // class.
    return ViewDataBinding.<StudyActivityCourseSearchBinding>inflateInternal(inflater, R.layout.study_activity_course_search, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree whose root has no parent until the caller adds it somewhere.
    return ViewDataBinding.<StudyActivityCourseSearchBinding>inflateInternal(inflater, R.layout.study_activity_course_search, null, false, component);
  }

  @NonNull
  public static StudyActivityCourseSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCourseSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of this layout; the cast holds because the layout id selects
    // this class.
    return (StudyActivityCourseSearchBinding)bind(component, view, R.layout.study_activity_course_search);
  }
}
