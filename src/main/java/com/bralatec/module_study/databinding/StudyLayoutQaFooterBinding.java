/*
 * Gives typed access to the study_layout_qa_footer layout, which exposes no child views here,
 * through static factories that inflate the layout or bind to a root already inflated from it.
 * Each factory hands this layout's resource ID to ViewDataBinding, which builds the matching
 * concrete subclass.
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

/**
 * Binding for R.layout.study_layout_qa_footer.
 */
public abstract class StudyLayoutQaFooterBinding extends ViewDataBinding {
  /**
   * Holds only base state; the subclass passes the binding component, the root view and a field
   * count straight through.
   */
  protected StudyLayoutQaFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StudyLayoutQaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutQaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutQaFooterBinding>inflateInternal(inflater, R.layout.study_layout_qa_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until the caller adds it to a
   * container.
   */
  @NonNull
  public static StudyLayoutQaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutQaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutQaFooterBinding>inflateInternal(inflater, R.layout.study_layout_qa_footer, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from this layout, since the lookup goes by its
   * resource ID.
   */
  public static StudyLayoutQaFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutQaFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyLayoutQaFooterBinding)bind(component, view, R.layout.study_layout_qa_footer);
  }
}
