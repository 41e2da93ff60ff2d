/*
 * Declares the typed view handles for the study_activity_qualification_application_detail layout,
 * together with its static inflate and bind entry points. The layout's views include text inputs,
 * images, four RecyclerViews and many TextViews. Each entry point passes the layout id to
 * ViewDataBinding, which either creates the view tree or wraps an existing one. It returns a
 * binding whose constructor fills all 38 public final fields once. The overloads without a
 * component delegate using DataBindingUtil's default component; the ones that take an explicit
 * component are deprecated.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityQualificationApplicationDetailBinding extends ViewDataBinding {
  /**
   * This field and the other five RConstraintLayout fields are read from the Impl's bindings
   * array, at the slot that sViewsWithIds assigns to their id (slot 6 here). If the layout
   * declares a different class, that cast fails.
   */
  @NonNull
  public final RConstraintLayout studyConBaseInfo;

  @NonNull
  public final RConstraintLayout studyConIntroduce;

  @NonNull
  public final RConstraintLayout studyConLabel;

  @NonNull
  public final RConstraintLayout studyConOther;

  @NonNull
  public final RConstraintLayout studyConQualification;

  @NonNull
  public final RConstraintLayout studyConTeachYears;

  /**
   * studyEtIDNumber and studyEtName are REditText, but studyEtIntroduce is a plain EditText, so
   * the layout must declare matching classes for the Impl's casts to succeed.
   */
  @NonNull
  public final REditText studyEtIDNumber;

  @NonNull
  public final EditText studyEtIntroduce;

  @NonNull
  public final REditText studyEtName;

  @NonNull
  public final RImageView studyIvAvatar;

  @NonNull
  public final ImageView studyIvConfirmBg;

  /**
   * The four RecyclerView fields are only handles; this class sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView studyRvLabel;

  @NonNull
  public final RecyclerView studyRvOther;

  @NonNull
  public final RecyclerView studyRvOtherVideo;

  @NonNull
  public final RecyclerView studyRvQualification;

  /**
   * studyTvConfrim is the last mapped id, at slot 38, the highest index in the 39-slot array.
   */
  @NonNull
  public final TextView studyTvConfrim;

  @NonNull
  public final TextView studyTvIntroduceCount;

  @NonNull
  public final TextView studyTvLabelHint;

  @NonNull
  public final TextView studyTvNickname;

  @NonNull
  public final TextView studyTvOtherHint;

  @NonNull
  public final TextView studyTvOtherPhotoTag;

  @NonNull
  public final TextView studyTvOtherVideoHint;

  @NonNull
  public final TextView studyTvOtherVideoTag;

  @NonNull
  public final TextView studyTvQualificationHint;

  /**
   * This field, studyTvSchool and studyTvTeachYears are typed as RTextView, so callers can use
   * that class's own API on them without a cast.
   */
  @NonNull
  public final RTextView studyTvReviewStatus;

  @NonNull
  public final RTextView studyTvSchool;

  @NonNull
  public final TextView studyTvTagIDNumber;

  @NonNull
  public final TextView studyTvTagInputInfo;

  @NonNull
  public final TextView studyTvTagIntroduce;

  @NonNull
  public final TextView studyTvTagLabel;

  @NonNull
  public final TextView studyTvTagLabelCount;

  @NonNull
  public final TextView studyTvTagName;

  @NonNull
  public final TextView studyTvTagOther;

  @NonNull
  public final TextView studyTvTagQualification;

  @NonNull
  public final TextView studyTvTagSchool;

  @NonNull
  public final TextView studyTvTagTeachYears;

  @NonNull
  public final RTextView studyTvTeachYears;

  /**
   * widgetTopBar maps to slot 1, the first id in the layout. It is still the last constructor
   * argument, because parameters are ordered by field name.
   */
  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Takes the 38 views in field-name order, which is unrelated to the slot numbers. A subclass
   * that swaps two arguments of the same type, such as two TextViews, still compiles but binds the
   * wrong views.
   */
  protected StudyActivityQualificationApplicationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout studyConBaseInfo, RConstraintLayout studyConIntroduce,
      RConstraintLayout studyConLabel, RConstraintLayout studyConOther,
      RConstraintLayout studyConQualification, RConstraintLayout studyConTeachYears,
      REditText studyEtIDNumber, EditText studyEtIntroduce, REditText studyEtName,
      RImageView studyIvAvatar, ImageView studyIvConfirmBg, RecyclerView studyRvLabel,
      RecyclerView studyRvOther, RecyclerView studyRvOtherVideo, RecyclerView studyRvQualification,
      TextView studyTvConfrim, TextView studyTvIntroduceCount, TextView studyTvLabelHint,
      TextView studyTvNickname, TextView studyTvOtherHint, TextView studyTvOtherPhotoTag,
      TextView studyTvOtherVideoHint, TextView studyTvOtherVideoTag,
      TextView studyTvQualificationHint, RTextView studyTvReviewStatus, RTextView studyTvSchool,
      TextView studyTvTagIDNumber, TextView studyTvTagInputInfo, TextView studyTvTagIntroduce,
      TextView studyTvTagLabel, TextView studyTvTagLabelCount, TextView studyTvTagName,
      TextView studyTvTagOther, TextView studyTvTagQualification, TextView studyTvTagSchool,
      TextView studyTvTagTeachYears, RTextView studyTvTeachYears, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyConBaseInfo = studyConBaseInfo;
    this.studyConIntroduce = studyConIntroduce;
    this.studyConLabel = studyConLabel;
    this.studyConOther = studyConOther;
    this.studyConQualification = studyConQualification;
    this.studyConTeachYears = studyConTeachYears;
    this.studyEtIDNumber = studyEtIDNumber;
    this.studyEtIntroduce = studyEtIntroduce;
    this.studyEtName = studyEtName;
    this.studyIvAvatar = studyIvAvatar;
    this.studyIvConfirmBg = studyIvConfirmBg;
    this.studyRvLabel = studyRvLabel;
    this.studyRvOther = studyRvOther;
    this.studyRvOtherVideo = studyRvOtherVideo;
    this.studyRvQualification = studyRvQualification;
    this.studyTvConfrim = studyTvConfrim;
    this.studyTvIntroduceCount = studyTvIntroduceCount;
    this.studyTvLabelHint = studyTvLabelHint;
    this.studyTvNickname = studyTvNickname;
    this.studyTvOtherHint = studyTvOtherHint;
    this.studyTvOtherPhotoTag = studyTvOtherPhotoTag;
    this.studyTvOtherVideoHint = studyTvOtherVideoHint;
    this.studyTvOtherVideoTag = studyTvOtherVideoTag;
    this.studyTvQualificationHint = studyTvQualificationHint;
    this.studyTvReviewStatus = studyTvReviewStatus;
    this.studyTvSchool = studyTvSchool;
    this.studyTvTagIDNumber = studyTvTagIDNumber;
    this.studyTvTagInputInfo = studyTvTagInputInfo;
    this.studyTvTagIntroduce = studyTvTagIntroduce;
    this.studyTvTagLabel = studyTvTagLabel;
    this.studyTvTagLabelCount = studyTvTagLabelCount;
    this.studyTvTagName = studyTvTagName;
    this.studyTvTagOther = studyTvTagOther;
    this.studyTvTagQualification = studyTvTagQualification;
    this.studyTvTagSchool = studyTvTagSchool;
    this.studyTvTagTeachYears = studyTvTagTeachYears;
    this.studyTvTeachYears = studyTvTeachYears;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityQualificationApplicationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root. With a
    // null root, no layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQualificationApplicationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal receives this layout id, and its result is typed as this class. The
    // library's handling of that id must therefore produce this class or a subclass.
    return ViewDataBinding.<StudyActivityQualificationApplicationDetailBinding>inflateInternal(inflater, R.layout.study_activity_qualification_application_detail, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityQualificationApplicationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQualificationApplicationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and attachToRoot false. The returned tree is not attached to any parent,
    // and no parent supplies layout params for its root.
    return ViewDataBinding.<StudyActivityQualificationApplicationDetailBinding>inflateInternal(inflater, R.layout.study_activity_qualification_application_detail, null, false, component);
  }

  public static StudyActivityQualificationApplicationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityQualificationApplicationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a tree inflated from this layout; the result of the library's
    // bind is cast to this type.
    return (StudyActivityQualificationApplicationDetailBinding)bind(component, view, R.layout.study_activity_qualification_application_detail);
  }
}
