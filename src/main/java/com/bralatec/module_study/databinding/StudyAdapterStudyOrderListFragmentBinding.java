/*
 * Static accessors for StudyAdapterStudyOrderListFragmentBinding over
 * R.layout.study_adapter_study_order_list_fragment. The three-argument inflate lets the caller
 * choose a parent and whether to attach to it, and the one-argument inflate uses no parent. bind
 * adopts an existing view hierarchy. Methods without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the @Deprecated variants, which do the work
 * through ViewDataBinding.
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
 * Binding for R.layout.study_adapter_study_order_list_fragment.
 */
public abstract class StudyAdapterStudyOrderListFragmentBinding extends ViewDataBinding {
  /**
   * Only subclasses can construct this type; _localFieldCount tells ViewDataBinding how many
   * observable fields to listen to.
   */
  protected StudyAdapterStudyOrderListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StudyAdapterStudyOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterStudyOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<StudyAdapterStudyOrderListFragmentBinding>inflateInternal(inflater, R.layout.study_adapter_study_order_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterStudyOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterStudyOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyAdapterStudyOrderListFragmentBinding>inflateInternal(inflater, R.layout.study_adapter_study_order_list_fragment, null, false, component);
  }

  public static StudyAdapterStudyOrderListFragmentBinding bind(@NonNull View view) {
    // Forwards with the default component so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyAdapterStudyOrderListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // A view inflated from another layout gives a binding of another type, and this cast would
    // then fail.
    return (StudyAdapterStudyOrderListFragmentBinding)bind(component, view, R.layout.study_adapter_study_order_list_fragment);
  }
}
