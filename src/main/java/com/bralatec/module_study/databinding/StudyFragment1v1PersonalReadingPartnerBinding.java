/*
 * Gives typed access to the two views of the study_fragment_1v1_personal_reading_partner layout: a
 * SmartRefreshLayout and a FixedRecyclerView. The static inflate overloads create the view tree
 * from that layout id, and the bind overloads wrap a tree that already exists. Every path ends in
 * ViewDataBinding, which builds the concrete binding. Each short overload supplies
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_study.R;

/**
 * Callers see only the two view fields; finding the views and running the bind cycle happen in the
 * subclass.
 */
public abstract class StudyFragment1v1PersonalReadingPartnerBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout studyRefresh;

  @NonNull
  public final FixedRecyclerView studyRv;

  /**
   * The views must already be resolved. The base class uses _localFieldCount to size its tracking
   * of observed fields.
   */
  protected StudyFragment1v1PersonalReadingPartnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout studyRefresh, FixedRecyclerView studyRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyRefresh = studyRefresh;
    this.studyRv = studyRv;
  }

  /**
   * With attachToRoot true, the tree is added to root. With false, root only shapes the layout
   * params, and it may be null.
   */
  @NonNull
  public static StudyFragment1v1PersonalReadingPartnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragment1v1PersonalReadingPartnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragment1v1PersonalReadingPartnerBinding>inflateInternal(inflater, R.layout.study_fragment_1v1_personal_reading_partner, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, as the four-argument form does with a null root and false.
   */
  @NonNull
  public static StudyFragment1v1PersonalReadingPartnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragment1v1PersonalReadingPartnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StudyFragment1v1PersonalReadingPartnerBinding>inflateInternal(inflater, R.layout.study_fragment_1v1_personal_reading_partner, null, false, component);
  }

  /**
   * Wraps a view tree built from study_fragment_1v1_personal_reading_partner instead of inflating
   * a new one.
   */
  public static StudyFragment1v1PersonalReadingPartnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragment1v1PersonalReadingPartnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding that ViewDataBinding returns, relying on the layout id resolving
    // to this type.
    return (StudyFragment1v1PersonalReadingPartnerBinding)bind(component, view, R.layout.study_fragment_1v1_personal_reading_partner);
  }
}
