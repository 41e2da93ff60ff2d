/*
 * Exposes the twenty views of the study_activity_word_task_finish layout as final, typed fields.
 * These are plain ImageView and TextView, two ShadowLayout containers, RImageView and RTextView,
 * and a WidgetTopBar. Instances come from inflate, which creates the view tree from the layout, or
 * from bind, which attaches to an existing tree. Each no-component overload fills in
 * DataBindingUtil's default component and forwards to its deprecated counterpart. No view content
 * is set by the binding itself.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.enjoytoday.shadow.ShadowLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityWordTaskFinishBinding extends ViewDataBinding {
  /**
   * Fields keep the concrete view classes, so callers reach RImageView, RTextView and ShadowLayout
   * methods without casting.
   */
  @NonNull
  public final RImageView studyIvAvatar;

  @NonNull
  public final ImageView studyIvCalender;

  @NonNull
  public final ShadowLayout studyShadowCount;

  @NonNull
  public final ShadowLayout studyShadowWord;

  @NonNull
  public final RTextView studyTvContinue;

  /**
   * No text is written to this or any other TextView field by the binding;
   * StudyActivityWordTaskFinishBindingImpl's executeBindings only clears its dirty flag, so
   * content comes from the layout or from callers.
   */
  @NonNull
  public final TextView studyTvDate;

  @NonNull
  public final TextView studyTvDays;

  @NonNull
  public final TextView studyTvDaysTag;

  @NonNull
  public final TextView studyTvFinishTag;

  @NonNull
  public final TextView studyTvLearnedCount;

  @NonNull
  public final TextView studyTvLearnedCountTag;

  @NonNull
  public final TextView studyTvMeans;

  @NonNull
  public final TextView studyTvName;

  @NonNull
  public final TextView studyTvPhoneticUk;

  @NonNull
  public final TextView studyTvPhoneticUs;

  @NonNull
  public final RTextView studyTvShare;

  @NonNull
  public final TextView studyTvTodayCount;

  @NonNull
  public final TextView studyTvTodayCountTag;

  @NonNull
  public final TextView studyTvWord;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. That is why StudyActivityWordTaskFinishBindingImpl passes bindings[6], the
   * studyIvAvatar view, first rather than bindings[1].
   */
  protected StudyActivityWordTaskFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView studyIvAvatar, ImageView studyIvCalender,
      ShadowLayout studyShadowCount, ShadowLayout studyShadowWord, RTextView studyTvContinue,
      TextView studyTvDate, TextView studyTvDays, TextView studyTvDaysTag, TextView studyTvFinishTag,
      TextView studyTvLearnedCount, TextView studyTvLearnedCountTag, TextView studyTvMeans,
      TextView studyTvName, TextView studyTvPhoneticUk, TextView studyTvPhoneticUs,
      RTextView studyTvShare, TextView studyTvTodayCount, TextView studyTvTodayCountTag,
      TextView studyTvWord, WidgetTopBar widgetTopBar) {
    // Runs before any field is assigned, so the base class holds the root and local field count
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.studyIvAvatar = studyIvAvatar;
    this.studyIvCalender = studyIvCalender;
    this.studyShadowCount = studyShadowCount;
    this.studyShadowWord = studyShadowWord;
    this.studyTvContinue = studyTvContinue;
    this.studyTvDate = studyTvDate;
    this.studyTvDays = studyTvDays;
    this.studyTvDaysTag = studyTvDaysTag;
    this.studyTvFinishTag = studyTvFinishTag;
    this.studyTvLearnedCount = studyTvLearnedCount;
    this.studyTvLearnedCountTag = studyTvLearnedCountTag;
    this.studyTvMeans = studyTvMeans;
    this.studyTvName = studyTvName;
    this.studyTvPhoneticUk = studyTvPhoneticUk;
    this.studyTvPhoneticUs = studyTvPhoneticUs;
    this.studyTvShare = studyTvShare;
    this.studyTvTodayCount = studyTvTodayCount;
    this.studyTvTodayCountTag = studyTvTodayCountTag;
    this.studyTvWord = studyTvWord;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityWordTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false keeps it detached, with root only
    // used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<StudyActivityWordTaskFinishBinding>inflateInternal(inflater, R.layout.study_activity_word_task_finish, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWordTaskFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null root and false attachToRoot: the returned root view has no parent until the caller adds
    // it.
    return ViewDataBinding.<StudyActivityWordTaskFinishBinding>inflateInternal(inflater, R.layout.study_activity_word_task_finish, null, false, component);
  }

  public static StudyActivityWordTaskFinishBinding bind(@NonNull View view) {
    // Equivalent to the deprecated two-argument bind called with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWordTaskFinishBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Expects a view inflated from study_activity_word_task_finish and casts the result for that
    // layout id to this type.
    return (StudyActivityWordTaskFinishBinding)bind(component, view, R.layout.study_activity_word_task_finish);
  }
}
