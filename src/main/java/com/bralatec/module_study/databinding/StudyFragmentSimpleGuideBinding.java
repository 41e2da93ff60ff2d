/*
 * Declares the view fields of the study_fragment_simple_guide layout, an ImageView, a RecyclerView
 * and a SmartRefreshLayout, and the static factories for its binding. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Those overloads inflate the layout by id through inflateInternal, or bind an existing view
 * through the parent class's bind and cast the result. The protected constructor receives the
 * located views from a concrete subclass and stores them in final fields, so they cannot be
 * replaced after construction.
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

import com.bralatec.module_study.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.study_fragment_simple_guide.
 */
public abstract class StudyFragmentSimpleGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionStudyTargetComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount tells the parent class how many observed fields to track; the subclass passes
   * 0.
   */
  protected StudyFragmentSimpleGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActionStudyTargetComment,
      RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    // The parent class must be set up first, and only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionStudyTargetComment = ivActionStudyTargetComment;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentSimpleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentSimpleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<StudyFragmentSimpleGuideBinding>inflateInternal(inflater, R.layout.study_fragment_simple_guide, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentSimpleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes to the parent-less overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentSimpleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, returning a detached root.
    return ViewDataBinding.<StudyFragmentSimpleGuideBinding>inflateInternal(inflater, R.layout.study_fragment_simple_guide, null, false, component);
  }

  public static StudyFragmentSimpleGuideBinding bind(@NonNull View view) {
    // Delegates with the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentSimpleGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from study_fragment_simple_guide.
    return (StudyFragmentSimpleGuideBinding)bind(component, view, R.layout.study_fragment_simple_guide);
  }
}
