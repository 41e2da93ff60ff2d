/*
 * Holds the two id-bearing views of study_fragment_class_teacher_class, a SmartRefreshLayout and a
 * RecyclerView. The inflate and bind overloads without a component fetch DataBindingUtil's default
 * one and delegate to the deprecated overloads. Those overloads pass the layout resource to the
 * data binding runtime, which builds the concrete subclass.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

public abstract class StudyFragmentClassTeacherClassBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView studyRv;

  /**
   * Stores the views found by the concrete subclass as given; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected StudyFragmentClassTeacherClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout smartRefreshLayout, RecyclerView studyRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.studyRv = studyRv;
  }

  /**
   * A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
   */
  @NonNull
  public static StudyFragmentClassTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static StudyFragmentClassTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentClassTeacherClassBinding>inflateInternal(inflater, R.layout.study_fragment_class_teacher_class, root, attachToRoot, component);
  }

  /**
   * With no parent, layout_* attributes on the root view are dropped until the caller attaches
   * getRoot() with its own params.
   */
  @NonNull
  public static StudyFragmentClassTeacherClassBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static StudyFragmentClassTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentClassTeacherClassBinding>inflateInternal(inflater, R.layout.study_fragment_class_teacher_class, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static StudyFragmentClassTeacherClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static StudyFragmentClassTeacherClassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the layout id selects the binding class for this layout.
    return (StudyFragmentClassTeacherClassBinding)bind(component, view, R.layout.study_fragment_class_teacher_class);
  }
}
