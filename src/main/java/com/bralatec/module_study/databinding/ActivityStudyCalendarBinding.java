/*
 * Holds typed references to the twenty-two views of the study calendar screen, with static
 * factories that inflate R.layout.activity_study_calendar or attach to a tree already inflated
 * from it. Each inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload
 * ends in ViewDataBinding.bind with the same layout id. The root view has no public field here;
 * the subclass keeps it privately, so callers reach it through getRoot(). The fields are final and
 * are assigned once by the protected constructor, so they always point at the views of the one
 * tree this binding was made for.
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

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.calendar.MyDatePicker;
import com.bralatec.module_study.R;

public abstract class ActivityStudyCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final ImageView btnShare;

  /**
   * Typed as MyDatePicker, so the cast in the subclass fails if the layout puts any other widget
   * under this id.
   */
  @NonNull
  public final MyDatePicker datePicker;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final RLinearLayout llCalendar;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final LinearLayout llSituation;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAccuracyTitle;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNewWordsNum;

  @NonNull
  public final TextView tvNewWordsNumTitle;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvReviewWordsNum;

  @NonNull
  public final TextView tvReviewWordsNumTitle;

  @NonNull
  public final TextView tvTotalDayNum;

  @NonNull
  public final TextView tvWordsNum;

  @NonNull
  public final TextView tvWordsNumTitle;

  /**
   * The long parameter list must keep the same order as the subclass's positional super call;
   * swapping two same-typed parameters, such as two TextViews, would not fail a cast but would
   * silently put the wrong view in each field.
   */
  protected ActivityStudyCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnNavBack, ImageView btnShare, MyDatePicker datePicker, ImageView ivLocation,
      ImageView ivRank, RLinearLayout llCalendar, LinearLayout llEmptyLayout,
      LinearLayout llSituation, ConstraintLayout titleBarLayout, TextView tvAccuracy,
      TextView tvAccuracyTitle, TextView tvCurrentDate, TextView tvLocation, TextView tvNewWordsNum,
      TextView tvNewWordsNumTitle, TextView tvRank, TextView tvRankTitle, TextView tvReviewWordsNum,
      TextView tvReviewWordsNumTitle, TextView tvTotalDayNum, TextView tvWordsNum,
      TextView tvWordsNumTitle) {
    // _localFieldCount sizes the base class's store of listeners for observed fields; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNavBack = btnNavBack;
    this.btnShare = btnShare;
    this.datePicker = datePicker;
    this.ivLocation = ivLocation;
    this.ivRank = ivRank;
    this.llCalendar = llCalendar;
    this.llEmptyLayout = llEmptyLayout;
    this.llSituation = llSituation;
    this.titleBarLayout = titleBarLayout;
    this.tvAccuracy = tvAccuracy;
    this.tvAccuracyTitle = tvAccuracyTitle;
    this.tvCurrentDate = tvCurrentDate;
    this.tvLocation = tvLocation;
    this.tvNewWordsNum = tvNewWordsNum;
    this.tvNewWordsNumTitle = tvNewWordsNumTitle;
    this.tvRank = tvRank;
    this.tvRankTitle = tvRankTitle;
    this.tvReviewWordsNum = tvReviewWordsNum;
    this.tvReviewWordsNumTitle = tvReviewWordsNumTitle;
    this.tvTotalDayNum = tvTotalDayNum;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumTitle = tvWordsNumTitle;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one has been registered.
   */
  @NonNull
  public static ActivityStudyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like LayoutInflater.inflate: root supplies layout params, and attachToRoot decides
   * whether the new tree is added to it.
   */
  @NonNull
  public static ActivityStudyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument replaces the default one for this call only.
    return ViewDataBinding.<ActivityStudyCalendarBinding>inflateInternal(inflater, R.layout.activity_study_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStudyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout params until it is
    // attached.
    return ViewDataBinding.<ActivityStudyCalendarBinding>inflateInternal(inflater, R.layout.activity_study_calendar, null, false, component);
  }

  /**
   * Use this overload when the tree already exists, for example after setContentView, instead of
   * inflating a second copy.
   */
  public static ActivityStudyCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree having come from activity_study_calendar.
    return (ActivityStudyCalendarBinding)bind(component, view, R.layout.activity_study_calendar);
  }
}
