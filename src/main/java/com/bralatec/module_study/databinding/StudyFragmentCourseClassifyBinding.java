/*
 * Holds the two id-bearing views of study_fragment_course_classify: a FrameLayout named as a
 * loading container and a LinkageRecyclerView. As in the other bindings here, the inflate and bind
 * overloads without a component fetch the default component and delegate to the deprecated ones.
 * Those look the binding class up by the layout resource.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kunminx.linkage.LinkageRecyclerView;
import com.bralatec.module_study.R;

public abstract class StudyFragmentCourseClassifyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutLoadingContainer;

  @NonNull
  public final LinkageRecyclerView linkageRecyclerView;

  /**
   * Both views arrive already found and cast by the subclass; the base constructor must run before
   * they are stored.
   */
  protected StudyFragmentCourseClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutLoadingContainer,
      LinkageRecyclerView linkageRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoadingContainer = layoutLoadingContainer;
    this.linkageRecyclerView = linkageRecyclerView;
  }

  @NonNull
  public static StudyFragmentCourseClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given root supplies the root view's layout params, and attachToRoot true also adds the
    // view to root; the binding is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyFragmentCourseClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCourseClassifyBinding>inflateInternal(inflater, R.layout.study_fragment_course_classify, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentCourseClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so root layout_* attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static StudyFragmentCourseClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCourseClassifyBinding>inflateInternal(inflater, R.layout.study_fragment_course_classify, null, false, component);
  }

  /**
   * Binds an existing view from this layout rather than inflating a new one.
   */
  public static StudyFragmentCourseClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static StudyFragmentCourseClassifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id maps to this binding class.
    return (StudyFragmentCourseClassifyBinding)bind(component, view, R.layout.study_fragment_course_classify);
  }
}
