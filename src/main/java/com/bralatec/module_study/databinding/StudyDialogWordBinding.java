/*
 * Exposes typed references to thirteen views of the study_dialog_word layout so dialog code can
 * update them directly. Callers use an inflate overload for a fresh tree or bind for an existing
 * one. Either way ViewDataBinding creates the concrete subclass, which feeds each view to the
 * protected constructor, and the layout's root view is not among these public fields.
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

import com.bralatec.module_study.R;

public abstract class StudyDialogWordBinding extends ViewDataBinding {
  /**
   * Each field is final and set once, so it never changes after construction.
   */
  @NonNull
  public final LinearLayout btnDetails;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ConstraintLayout loadSirView;

  @NonNull
  public final View studyDividerBellowLvl;

  @NonNull
  public final ImageView studyIvLike;

  @NonNull
  public final ImageView studyIvVoiceEn;

  @NonNull
  public final ImageView studyIvVoiceUs;

  @NonNull
  public final LinearLayout studyLinBaseInfo;

  @NonNull
  public final TextView studyTvMeans;

  @NonNull
  public final TextView studyTvPhoneticEn;

  @NonNull
  public final TextView studyTvPhoneticUs;

  @NonNull
  public final TextView studyTvWord;

  /**
   * Arguments arrive in alphabetical field order, from btnDetails to studyTvWord. The subclass
   * call has to list its slot casts in the same sequence.
   */
  protected StudyDialogWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnDetails, FrameLayout flError, ImageView ivCopy, ConstraintLayout loadSirView,
      View studyDividerBellowLvl, ImageView studyIvLike, ImageView studyIvVoiceEn,
      ImageView studyIvVoiceUs, LinearLayout studyLinBaseInfo, TextView studyTvMeans,
      TextView studyTvPhoneticEn, TextView studyTvPhoneticUs, TextView studyTvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetails = btnDetails;
    this.flError = flError;
    this.ivCopy = ivCopy;
    this.loadSirView = loadSirView;
    this.studyDividerBellowLvl = studyDividerBellowLvl;
    this.studyIvLike = studyIvLike;
    this.studyIvVoiceEn = studyIvVoiceEn;
    this.studyIvVoiceUs = studyIvVoiceUs;
    this.studyLinBaseInfo = studyLinBaseInfo;
    this.studyTvMeans = studyTvMeans;
    this.studyTvPhoneticEn = studyTvPhoneticEn;
    this.studyTvPhoneticUs = studyTvPhoneticUs;
    this.studyTvWord = studyTvWord;
  }

  @NonNull
  public static StudyDialogWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Substitutes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and not attached, so placing it in a window or container
    // is up to the caller.
    return ViewDataBinding.<StudyDialogWordBinding>inflateInternal(inflater, R.layout.study_dialog_word, null, false, component);
  }

  @NonNull
  public static StudyDialogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot true adds the inflated tree to that root, and the
    // returned binding still describes this layout.
    return ViewDataBinding.<StudyDialogWordBinding>inflateInternal(inflater, R.layout.study_dialog_word, root, attachToRoot, component);
  }

  public static StudyDialogWordBinding bind(@NonNull View view) {
    // Use this when the view was inflated elsewhere and only needs wrapping.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyDialogWordBinding)bind(component, view, R.layout.study_dialog_word);
  }
}
