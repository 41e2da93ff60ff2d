/*
 * Holds final references to the twenty-four views of study_layout_words_header and the static
 * factories that produce them. inflate creates a new view tree from
 * R.layout.study_layout_words_header, while bind attaches to a tree that already exists; both hand
 * the work to ViewDataBinding and return this abstract type. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. The
 * constructor is the only place the fields are assigned, so every reference is fixed for the life
 * of the binding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyLayoutWordsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnDrawUp;

  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout clNeedReview;

  @NonNull
  public final ConstraintLayout clNeedStudy;

  @NonNull
  public final RImageView ivBg;

  /**
   * This is the platform android.widget.GridLayout, so LayoutParams from another GridLayout class
   * will not fit its children.
   */
  @NonNull
  public final GridLayout layoutWordGamesContainer;

  @NonNull
  public final RLinearLayout llNoPlan;

  @NonNull
  public final RLinearLayout llPlan;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView studyProgress;

  @NonNull
  public final RTextView tvActionLearnNew;

  @NonNull
  public final RTextView tvActionReview;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final RTextView tvChange;

  @NonNull
  public final TextView tvFinishDay;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields around it, so AppCompat text APIs
   * are available on it directly.
   */
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvNeedReview;

  @NonNull
  public final TextView tvNeedReviewNumber;

  @NonNull
  public final TextView tvNeedStudy;

  @NonNull
  public final TextView tvNeedStudyNumber;

  @NonNull
  public final TextView tvNumberDay;

  @NonNull
  public final TextView tvTodayFinish;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWordNumber;

  /**
   * Only a subclass calls this. Views come in alphabetical field order, and ViewDataBinding is set
   * up before any field is assigned. Because most parameters are TextView or RTextView, passing
   * them in the wrong order would still compile but would point fields at the wrong views.
   */
  protected StudyLayoutWordsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnDrawUp, ConstraintLayout clBook,
      ConstraintLayout clNeedReview, ConstraintLayout clNeedStudy, RImageView ivBg,
      GridLayout layoutWordGamesContainer, RLinearLayout llNoPlan, RLinearLayout llPlan,
      FrameLayout progressLayout, TextView studyProgress, RTextView tvActionLearnNew,
      RTextView tvActionReview, TextView tvBook, RTextView tvChange, TextView tvFinishDay,
      AppCompatTextView tvName, TextView tvNeedReview, TextView tvNeedReviewNumber,
      TextView tvNeedStudy, TextView tvNeedStudyNumber, TextView tvNumberDay,
      TextView tvTodayFinish, TextView tvTotal, TextView tvWordNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDrawUp = btnDrawUp;
    this.clBook = clBook;
    this.clNeedReview = clNeedReview;
    this.clNeedStudy = clNeedStudy;
    this.ivBg = ivBg;
    this.layoutWordGamesContainer = layoutWordGamesContainer;
    this.llNoPlan = llNoPlan;
    this.llPlan = llPlan;
    this.progressLayout = progressLayout;
    this.studyProgress = studyProgress;
    this.tvActionLearnNew = tvActionLearnNew;
    this.tvActionReview = tvActionReview;
    this.tvBook = tvBook;
    this.tvChange = tvChange;
    this.tvFinishDay = tvFinishDay;
    this.tvName = tvName;
    this.tvNeedReview = tvNeedReview;
    this.tvNeedReviewNumber = tvNeedReviewNumber;
    this.tvNeedStudy = tvNeedStudy;
    this.tvNeedStudyNumber = tvNeedStudyNumber;
    this.tvNumberDay = tvNumberDay;
    this.tvTodayFinish = tvTodayFinish;
    this.tvTotal = tvTotal;
    this.tvWordNumber = tvWordNumber;
  }

  @NonNull
  public static StudyLayoutWordsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root serves only to size the new top view's layout params and
    // the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutWordsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the words header through DataBindingUtil and returns the binding made for its root,
    // keeping the supplied component.
    return ViewDataBinding.<StudyLayoutWordsHeaderBinding>inflateInternal(inflater, R.layout.study_layout_words_header, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutWordsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutWordsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutWordsHeaderBinding>inflateInternal(inflater, R.layout.study_layout_words_header, null, false, component);
  }

  public static StudyLayoutWordsHeaderBinding bind(@NonNull View view) {
    // Expects the root view of an inflated study_layout_words_header, because the binding is
    // looked up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutWordsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Every bind path for this type ends here, keyed by R.layout.study_layout_words_header.
    return (StudyLayoutWordsHeaderBinding)bind(component, view, R.layout.study_layout_words_header);
  }
}
