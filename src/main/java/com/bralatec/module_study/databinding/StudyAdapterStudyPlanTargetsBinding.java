/*
 * Binds the views of the study_adapter_study_plan_targets layout: an icon, a nested RecyclerView
 * and a title text view, exposed as final fields. Callers get an instance in one of two ways: by
 * inflating the layout through an inflate overload, or by wrapping an already inflated view with
 * bind. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones that do the work.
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

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyAdapterStudyPlanTargetsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvTargets;

  @NonNull
  public final RTextView tvTargetCategoryTitle;

  /**
   * Only a subclass can call this. It must pass the views in the order ivIcon, rvTargets,
   * tvTargetCategoryTitle, and _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected StudyAdapterStudyPlanTargetsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, RecyclerView rvTargets,
      RTextView tvTargetCategoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.rvTargets = rvTargets;
    this.tvTargetCategoryTitle = tvTargetCategoryTitle;
  }

  @NonNull
  public static StudyAdapterStudyPlanTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterStudyPlanTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters for the inflated view; if it
    // is true, the view is also added to root.
    return ViewDataBinding.<StudyAdapterStudyPlanTargetsBinding>inflateInternal(inflater, R.layout.study_adapter_study_plan_targets, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterStudyPlanTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterStudyPlanTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyAdapterStudyPlanTargetsBinding>inflateInternal(inflater, R.layout.study_adapter_study_plan_targets, null, false, component);
  }

  public static StudyAdapterStudyPlanTargetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyAdapterStudyPlanTargetsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout.
    return (StudyAdapterStudyPlanTargetsBinding)bind(component, view, R.layout.study_adapter_study_plan_targets);
  }
}
