/*
 * Gives typed access to the views of the study_dialog_word_v2 layout, plus static entry points
 * that either inflate that layout or attach to a view that was already inflated from it. Every
 * entry point ends in ViewDataBinding's inflateInternal or bind with the same layout id, so
 * callers receive the concrete subclass that the data binding library maps to this layout. Each
 * view field is assigned once in the constructor and never reassigned, so every holder of the
 * binding sees the same view instances.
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

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

/**
 * Abstract because finding the views in the tree is left to the subclass; this class fixes only
 * the set of fields and the factory methods.
 */
public abstract class StudyDialogWordV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnDetails;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final ImageView ivCopy;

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

  @NonNull
  public final RTextView tvBooksId;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount is how many
   * observable fields the subclass watches, and it is passed straight to ViewDataBinding.
   */
  protected StudyDialogWordV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnDetails, ConstraintLayout clContent, FrameLayout flError, ImageView ivCopy,
      View studyDividerBellowLvl, ImageView studyIvLike, ImageView studyIvVoiceEn,
      ImageView studyIvVoiceUs, LinearLayout studyLinBaseInfo, TextView studyTvMeans,
      TextView studyTvPhoneticEn, TextView studyTvPhoneticUs, TextView studyTvWord,
      RTextView tvBooksId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetails = btnDetails;
    this.clContent = clContent;
    this.flError = flError;
    this.ivCopy = ivCopy;
    this.studyDividerBellowLvl = studyDividerBellowLvl;
    this.studyIvLike = studyIvLike;
    this.studyIvVoiceEn = studyIvVoiceEn;
    this.studyIvVoiceUs = studyIvVoiceUs;
    this.studyLinBaseInfo = studyLinBaseInfo;
    this.studyTvMeans = studyTvMeans;
    this.studyTvPhoneticEn = studyTvPhoneticEn;
    this.studyTvPhoneticUs = studyTvPhoneticUs;
    this.studyTvWord = studyTvWord;
    this.tvBooksId = tvBooksId;
  }

  @NonNull
  public static StudyDialogWordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever default component DataBindingUtil holds at call time, so setting a different
    // default later does not change bindings made before.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogWordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Root also supplies layout
    // parameters for the layout's top view, so with a null root the top view's layout_ attributes
    // have no parent to apply them.
    return ViewDataBinding.<StudyDialogWordV2Binding>inflateInternal(inflater, R.layout.study_dialog_word_v2, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogWordV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogWordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give back a detached tree whose top view has no parent layout
    // parameters.
    return ViewDataBinding.<StudyDialogWordV2Binding>inflateInternal(inflater, R.layout.study_dialog_word_v2, null, false, component);
  }

  public static StudyDialogWordV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogWordV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the top view of an inflated study_dialog_word_v2 layout, because the
    // library picks the binding class by this layout id. The result is cast from the generic
    // return type.
    return (StudyDialogWordV2Binding)bind(component, view, R.layout.study_dialog_word_v2);
  }
}
