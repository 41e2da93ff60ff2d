/*
 * Gives typed access to eight views of the study_activity_study_plan_target_v3 layout, including a
 * RecyclerView, an ImageView and two TextViews, plus the static ways to obtain a binding. Inflate
 * calls create the tree from the layout resource, and bind calls wrap a tree already inflated from
 * it. The short public forms go through the deprecated component-taking forms with the default
 * DataBindingComponent.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.module_study.R;

public abstract class StudyActivityStudyPlanTargetV3Binding extends ViewDataBinding {
  @NonNull
  public final RTextView btnStudyPhonetic;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RFrameLayout flContent;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RView ivTopBg;

  @NonNull
  public final RecyclerView rvTarget;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view arrives already found by the subclass and is kept in a final field that nothing
   * reassigns later.
   */
  protected StudyActivityStudyPlanTargetV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnStudyPhonetic, ConstraintLayout clTop,
      RFrameLayout flContent, ImageView ivNavBack, RView ivTopBg, RecyclerView rvTarget,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStudyPhonetic = btnStudyPhonetic;
    this.clTop = clTop;
    this.flContent = flContent;
    this.ivNavBack = ivNavBack;
    this.ivTopBg = ivTopBg;
    this.rvTarget = rvTarget;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true and a non-null root, the new tree is added to root; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static StudyActivityStudyPlanTargetV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyPlanTargetV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding tied to
    // the new root.
    return ViewDataBinding.<StudyActivityStudyPlanTargetV3Binding>inflateInternal(inflater, R.layout.study_activity_study_plan_target_v3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view gets no layout parameters from a container.
   */
  @NonNull
  public static StudyActivityStudyPlanTargetV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyPlanTargetV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityStudyPlanTargetV3Binding>inflateInternal(inflater, R.layout.study_activity_study_plan_target_v3, null, false, component);
  }

  /**
   * The view must be the root of an inflated study_activity_study_plan_target_v3 layout for the
   * cast in the component form to hold.
   */
  public static StudyActivityStudyPlanTargetV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityStudyPlanTargetV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityStudyPlanTargetV3Binding)bind(component, view, R.layout.study_activity_study_plan_target_v3);
  }
}
