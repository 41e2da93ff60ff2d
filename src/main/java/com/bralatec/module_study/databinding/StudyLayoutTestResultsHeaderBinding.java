/*
 * Gives typed, final references to the twenty views of the study_layout_test_results_header
 * layout, plus static ways to obtain them. Callers either inflate the layout with one of the
 * inflate overloads or attach to a root that is already inflated with bind. Both routes go through
 * ViewDataBinding, which builds the concrete binding for R.layout.study_layout_test_results_header
 * and returns it as this abstract type. Each overload without a component argument delegates to
 * its component-taking twin, passing DataBindingUtil.getDefaultComponent(). The constructor only
 * records the views handed in by a subclass and sets no data on them.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_study.R;

public abstract class StudyLayoutTestResultsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnAddLike;

  @NonNull
  public final RConstraintLayout clResults;

  @NonNull
  public final PendantAvatarWrapperLayout ivAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final LinearLayout llFinishNum;

  /**
   * Declared as a ConstraintLayout, so callers get the ConstraintLayout API here; casting it to
   * LinearLayout would throw at runtime.
   */
  @NonNull
  public final ConstraintLayout llRankTitle;

  @NonNull
  public final LinearLayout llResults;

  @NonNull
  public final RLinearLayout llWordContainer;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAccuracyTitle;

  @NonNull
  public final TextView tvFinishNumber;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMonthRankTitle;

  @NonNull
  public final TextView tvMonthStudyNum;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWrongNum;

  @NonNull
  public final TextView tvWrongNumTitle;

  /**
   * Reached only through a subclass. It hands the component, root and observed-field count to
   * ViewDataBinding first, then stores each view once. Parameters run in alphabetical field order.
   * Many of them share the TextView type, so a caller that passes them in the wrong order would
   * compile but silently swap views.
   */
  protected StudyLayoutTestResultsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnAddLike, RConstraintLayout clResults,
      PendantAvatarWrapperLayout ivAvatar, ImageView ivRank, LinearLayout llFinishNum,
      ConstraintLayout llRankTitle, LinearLayout llResults, RLinearLayout llWordContainer,
      RecyclerView rvWords, TextView tvAccuracy, TextView tvAccuracyTitle, TextView tvFinishNumber,
      TextView tvLocation, TextView tvMonthRankTitle, TextView tvMonthStudyNum, TextView tvRank,
      TextView tvRankTitle, TextView tvUserName, TextView tvWrongNum, TextView tvWrongNumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddLike = btnAddLike;
    this.clResults = clResults;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.llFinishNum = llFinishNum;
    this.llRankTitle = llRankTitle;
    this.llResults = llResults;
    this.llWordContainer = llWordContainer;
    this.rvWords = rvWords;
    this.tvAccuracy = tvAccuracy;
    this.tvAccuracyTitle = tvAccuracyTitle;
    this.tvFinishNumber = tvFinishNumber;
    this.tvLocation = tvLocation;
    this.tvMonthRankTitle = tvMonthRankTitle;
    this.tvMonthStudyNum = tvMonthStudyNum;
    this.tvRank = tvRank;
    this.tvRankTitle = tvRankTitle;
    this.tvUserName = tvUserName;
    this.tvWrongNum = tvWrongNum;
    this.tvWrongNumTitle = tvWrongNumTitle;
  }

  @NonNull
  public static StudyLayoutTestResultsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated top view, which
    // is left detached for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutTestResultsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the header layout through DataBindingUtil and returns the binding
    // created for its root, carrying the given component.
    return ViewDataBinding.<StudyLayoutTestResultsHeaderBinding>inflateInternal(inflater, R.layout.study_layout_test_results_header, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutTestResultsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutTestResultsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutTestResultsHeaderBinding>inflateInternal(inflater, R.layout.study_layout_test_results_header, null, false, component);
  }

  public static StudyLayoutTestResultsHeaderBinding bind(@NonNull View view) {
    // view should be the root of an inflated study_layout_test_results_header, because the binding
    // is chosen by that layout id rather than by the view's class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutTestResultsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyLayoutTestResultsHeaderBinding)bind(component, view, R.layout.study_layout_test_results_header);
  }
}
