/*
 * Gives typed, non-null access to the views of layout study_activity_quick_customized_v2 and
 * offers two ways to get it: the inflate methods create the views from that layout through
 * ViewDataBinding.inflateInternal, while the bind methods wrap a view tree that already exists.
 * Each overload without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin that takes one. The protected constructor receives every view
 * already resolved and stores each in a final field, so a concrete subclass must look the views up
 * before calling it.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityQuickCustomizedV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnEvaluation;

  @NonNull
  public final RTextView btnOk;

  @NonNull
  public final RTextView btnStudy;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final ConstraintLayout clTested;

  @NonNull
  public final FrameLayout flPointerContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final RLinearLayout llCourse;

  @NonNull
  public final RLinearLayout llCustomized;

  @NonNull
  public final LinearLayout llEvaluation;

  @NonNull
  public final LinearLayout llNoTest;

  @NonNull
  public final RLinearLayout llTarget;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final TextView tvCurrentLevelName;

  @NonNull
  public final TextView tvCurrentLevelTitle;

  @NonNull
  public final TextView tvEvaluation;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTargetName;

  @NonNull
  public final RTextView tvTestAgain;

  @NonNull
  public final TextView tvTestTime;

  @NonNull
  public final TextView tvTestTitle;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters come in alphabetical order of the field names, not in layout order, and each is
   * stored unchanged. _localFieldCount tells the base class how many observable local fields
   * exist, and the subclass passes 0. Adding a view means adding a field, a parameter and a
   * matching cast in the subclass together.
   */
  protected StudyActivityQuickCustomizedV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnEvaluation, RTextView btnOk, RTextView btnStudy,
      TextView btnTest, ConstraintLayout clTested, FrameLayout flPointerContainer,
      ImageView ivIcon, ImageView ivPointer, RLinearLayout llCourse, RLinearLayout llCustomized,
      LinearLayout llEvaluation, LinearLayout llNoTest, RLinearLayout llTarget,
      RecyclerView rvCourse, RecyclerView rvLevel, TextView tvCurrentLevelName,
      TextView tvCurrentLevelTitle, TextView tvEvaluation, TextView tvLevel, TextView tvTargetName,
      RTextView tvTestAgain, TextView tvTestTime, TextView tvTestTitle, WidgetTopBar widgetTopBar) {
    // The base class takes the root first; the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEvaluation = btnEvaluation;
    this.btnOk = btnOk;
    this.btnStudy = btnStudy;
    this.btnTest = btnTest;
    this.clTested = clTested;
    this.flPointerContainer = flPointerContainer;
    this.ivIcon = ivIcon;
    this.ivPointer = ivPointer;
    this.llCourse = llCourse;
    this.llCustomized = llCustomized;
    this.llEvaluation = llEvaluation;
    this.llNoTest = llNoTest;
    this.llTarget = llTarget;
    this.rvCourse = rvCourse;
    this.rvLevel = rvLevel;
    this.tvCurrentLevelName = tvCurrentLevelName;
    this.tvCurrentLevelTitle = tvCurrentLevelTitle;
    this.tvEvaluation = tvEvaluation;
    this.tvLevel = tvLevel;
    this.tvTargetName = tvTargetName;
    this.tvTestAgain = tvTestAgain;
    this.tvTestTime = tvTestTime;
    this.tvTestTitle = tvTestTitle;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * A non-null root supplies the layout parameters for the inflated root view, and attachToRoot
   * decides whether that view is also added to it; with a null root the flag has no effect.
   */
  @NonNull
  public static StudyActivityQuickCustomizedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQuickCustomizedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.study_activity_quick_customized_v2 and returns the binding
    // built for it with the given component, which may be null.
    return ViewDataBinding.<StudyActivityQuickCustomizedV2Binding>inflateInternal(inflater, R.layout.study_activity_quick_customized_v2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached.
   */
  @NonNull
  public static StudyActivityQuickCustomizedV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQuickCustomizedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means no parent layout parameters are applied to the root view.
    return ViewDataBinding.<StudyActivityQuickCustomizedV2Binding>inflateInternal(inflater, R.layout.study_activity_quick_customized_v2, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones.
   */
  public static StudyActivityQuickCustomizedV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityQuickCustomizedV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from study_activity_quick_customized_v2, the
    // layout id the base lookup is keyed by.
    return (StudyActivityQuickCustomizedV2Binding)bind(component, view, R.layout.study_activity_quick_customized_v2);
  }
}
