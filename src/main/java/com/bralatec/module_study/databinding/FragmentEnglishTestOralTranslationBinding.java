/*
 * Exposes the views of the fragment_english_test_oral_translation layout as typed final fields,
 * and creates instances either by inflating that layout or by binding to a view already inflated
 * from it. All four inflate overloads end in ViewDataBinding.inflateInternal, and both bind
 * overloads end in ViewDataBinding.bind, each called with the same layout id. Either path returns
 * a concrete subclass whose constructor fills these fields. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so callers normally use those and never the
 * deprecated ones.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.module_study.R;

/**
 * Abstract because it declares only the view references; the subclass maps view ids to array slots
 * and tracks dirty state.
 */
public abstract class FragmentEnglishTestOralTranslationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionPlayRecord;

  @NonNull
  public final ImageView ivActionPlaySentenceVoice;

  @NonNull
  public final ImageView ivActionRecordVoice;

  @NonNull
  public final ImageView ivTestTypeImage;

  @NonNull
  public final LinearLayout layoutActionPlayVoice;

  @NonNull
  public final LinearLayout layoutActionRecordVoice;

  @NonNull
  public final RLinearLayout layoutBottomActionBar;

  @NonNull
  public final LinearLayoutCompat layoutRecordSection;

  @NonNull
  public final ConstraintLayout layoutSentenceEn;

  @NonNull
  public final LinearLayoutCompat layoutTopActionBar;

  @NonNull
  public final RTextView tvActionViewNext;

  @NonNull
  public final TextView tvPlayVoiceStatus;

  @NonNull
  public final RTextView tvReadingTestScoreAlert;

  @NonNull
  public final RTextView tvReadingTestScoreOrScoring;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final RTextView tvRecordingHint;

  @NonNull
  public final TextView tvSentenceEn;

  @NonNull
  public final TextView tvTestChineseSentence;

  @NonNull
  public final TextView tvTestTypeText;

  @NonNull
  public final RCheckBox tvWordPlayAutoCheckbox;

  @NonNull
  public final RView viewRecordingBackground;

  /**
   * The parameter order is a contract with the subclass's super call. Swapping two arguments of
   * the same type, such as the two LinearLayoutCompat ones, would still compile but would wire
   * layoutRecordSection and layoutTopActionBar to each other's views.
   */
  protected FragmentEnglishTestOralTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionPlayRecord, ImageView ivActionPlaySentenceVoice,
      ImageView ivActionRecordVoice, ImageView ivTestTypeImage, LinearLayout layoutActionPlayVoice,
      LinearLayout layoutActionRecordVoice, RLinearLayout layoutBottomActionBar,
      LinearLayoutCompat layoutRecordSection, ConstraintLayout layoutSentenceEn,
      LinearLayoutCompat layoutTopActionBar, RTextView tvActionViewNext, TextView tvPlayVoiceStatus,
      RTextView tvReadingTestScoreAlert, RTextView tvReadingTestScoreOrScoring,
      TextView tvRecordStatus, RTextView tvRecordingHint, TextView tvSentenceEn,
      TextView tvTestChineseSentence, TextView tvTestTypeText, RCheckBox tvWordPlayAutoCheckbox,
      RView viewRecordingBackground) {
    // _localFieldCount tells the base class how many observable fields it must watch; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionPlayRecord = ivActionPlayRecord;
    this.ivActionPlaySentenceVoice = ivActionPlaySentenceVoice;
    this.ivActionRecordVoice = ivActionRecordVoice;
    this.ivTestTypeImage = ivTestTypeImage;
    this.layoutActionPlayVoice = layoutActionPlayVoice;
    this.layoutActionRecordVoice = layoutActionRecordVoice;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutRecordSection = layoutRecordSection;
    this.layoutSentenceEn = layoutSentenceEn;
    this.layoutTopActionBar = layoutTopActionBar;
    this.tvActionViewNext = tvActionViewNext;
    this.tvPlayVoiceStatus = tvPlayVoiceStatus;
    this.tvReadingTestScoreAlert = tvReadingTestScoreAlert;
    this.tvReadingTestScoreOrScoring = tvReadingTestScoreOrScoring;
    this.tvRecordStatus = tvRecordStatus;
    this.tvRecordingHint = tvRecordingHint;
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestChineseSentence = tvTestChineseSentence;
    this.tvTestTypeText = tvTestTypeText;
    this.tvWordPlayAutoCheckbox = tvWordPlayAutoCheckbox;
    this.viewRecordingBackground = viewRecordingBackground;
  }

  /**
   * Inflates under the given parent with the default component; with attachToRoot false the parent
   * only supplies layout parameters, which is the usual choice inside a Fragment's onCreateView.
   */
  @NonNull
  public static FragmentEnglishTestOralTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnglishTestOralTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_english_test_oral_translation and binds it in one
    // step, so the returned object's fields already point into the new hierarchy.
    return ViewDataBinding.<FragmentEnglishTestOralTranslationBinding>inflateInternal(inflater, R.layout.fragment_english_test_oral_translation, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentEnglishTestOralTranslationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnglishTestOralTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag are what the parentless overload relies on; there is
    // nothing to attach to.
    return ViewDataBinding.<FragmentEnglishTestOralTranslationBinding>inflateInternal(inflater, R.layout.fragment_english_test_oral_translation, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static FragmentEnglishTestOralTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnglishTestOralTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which holds only when the view really is the root of
    // fragment_english_test_oral_translation.
    return (FragmentEnglishTestOralTranslationBinding)bind(component, view, R.layout.fragment_english_test_oral_translation);
  }
}
