/*
 * Typed access to six views of the study_activity_college layout: a WidgetTopBar, a
 * SmartRefreshLayout, a LinearLayout llContent, a HorizontalScrollView, a LabelsView and a
 * RecyclerView named rvArticles. The static inflate and bind overloads lead into ViewDataBinding's
 * helpers with this layout id. The implementation subclass hands the found views to the protected
 * constructor, and after that the fields are fixed.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.LabelsView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityCollegeBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsCategory;

  @NonNull
  public final LabelsView labelsCategory;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Each argument must already be cast to its declared type; the subclass takes each one from its
   * bindings array by slot, for example hsCategory from slot 4.
   */
  protected StudyActivityCollegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView hsCategory, LabelsView labelsCategory, LinearLayout llContent,
      RecyclerView rvArticles, SmartRefreshLayout smartRefreshLayout, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsCategory = hsCategory;
    this.labelsCategory = labelsCategory;
    this.llContent = llContent;
    this.rvArticles = rvArticles;
    this.smartRefreshLayout = smartRefreshLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.study_activity_college through DataBindingUtil with the
    // given component, so the returned object is the concrete subclass rather than this abstract
    // type.
    return ViewDataBinding.<StudyActivityCollegeBinding>inflateInternal(inflater, R.layout.study_activity_college, parent, attachToParent, component);
  }

  @NonNull
  public static StudyActivityCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root unattached, and no parent layout parameters
    // are applied to it.
    return ViewDataBinding.<StudyActivityCollegeBinding>inflateInternal(inflater, R.layout.study_activity_college, null, false, component);
  }

  public static StudyActivityCollegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityCollegeBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyActivityCollegeBinding)bind(component, view, R.layout.study_activity_college);
  }
}
