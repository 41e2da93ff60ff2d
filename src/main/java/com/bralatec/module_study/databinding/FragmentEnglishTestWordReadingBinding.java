/*
 * Gives a fragment typed, final references to every view of the English word reading test layout,
 * so code can reach the play, record, phonetic and scoring views without looking them up by id.
 * Callers get an instance through the static inflate or bind methods. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass the layout resource id to ViewDataBinding. The protected constructor receives each
 * view from a subclass and stores it once, so the fields never change after construction.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.MaxWidthTextView;

/**
 * Abstract, so that view lookup and the binding lifecycle live in a subclass while callers only
 * see these public fields. No binding variables are declared here, so views are driven from code
 * through the fields.
 */
public abstract class FragmentEnglishTestWordReadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionPlayRecord;

  @NonNull
  public final ImageView ivActionRecordVoice;

  @NonNull
  public final ImageView ivTestTypeImage;

  @NonNull
  public final ImageView ivWordVoice;

  @NonNull
  public final ImageView ivWordVoiceUk;

  @NonNull
  public final ImageView ivWordVoiceUs;

  @NonNull
  public final LinearLayout layoutActionPlayVoice;

  @NonNull
  public final LinearLayout layoutActionRecordVoice;

  @NonNull
  public final RLinearLayout layoutBottomActionBar;

  @NonNull
  public final LinearLayoutCompat layoutRecordSection;

  @NonNull
  public final LinearLayoutCompat layoutTopActionBar;

  @NonNull
  public final LinearLayout layoutWordPhoneticContainer;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUk;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUs;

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
  public final TextView tvTestTypeText;

  @NonNull
  public final TextView tvTestWord;

  @NonNull
  public final TextView tvWordMeaning;

  /**
   * Unlike its US counterpart, the UK phonetic text uses the module's MaxWidthTextView, so code
   * that casts or sizes the two phonetic views alike must allow for the different type.
   */
  @NonNull
  public final MaxWidthTextView tvWordPhoneticUk;

  @NonNull
  public final TextView tvWordPhoneticUs;

  /**
   * Despite the tv prefix this field holds an RCheckBox, so it carries checked state and not only
   * text.
   */
  @NonNull
  public final RCheckBox tvWordPlayAutoCheckbox;

  @NonNull
  public final RView viewRecordingBackground;

  @NonNull
  public final Space viewWordPhoneticSpace;

  /**
   * Parameters arrive in a fixed order that the subclass must match exactly. Several share a type,
   * such as the six ImageViews, so a swapped argument still compiles but wires the wrong view to a
   * field.
   */
  protected FragmentEnglishTestWordReadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionPlayRecord, ImageView ivActionRecordVoice,
      ImageView ivTestTypeImage, ImageView ivWordVoice, ImageView ivWordVoiceUk,
      ImageView ivWordVoiceUs, LinearLayout layoutActionPlayVoice,
      LinearLayout layoutActionRecordVoice, RLinearLayout layoutBottomActionBar,
      LinearLayoutCompat layoutRecordSection, LinearLayoutCompat layoutTopActionBar,
      LinearLayout layoutWordPhoneticContainer, FlexboxLayout layoutWordVoiceUk,
      FlexboxLayout layoutWordVoiceUs, RTextView tvActionViewNext, TextView tvPlayVoiceStatus,
      RTextView tvReadingTestScoreAlert, RTextView tvReadingTestScoreOrScoring,
      TextView tvRecordStatus, RTextView tvRecordingHint, TextView tvTestTypeText,
      TextView tvTestWord, TextView tvWordMeaning, MaxWidthTextView tvWordPhoneticUk,
      TextView tvWordPhoneticUs, RCheckBox tvWordPlayAutoCheckbox, RView viewRecordingBackground,
      Space viewWordPhoneticSpace) {
    // The base class is set up with the component, the root and the count of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionPlayRecord = ivActionPlayRecord;
    this.ivActionRecordVoice = ivActionRecordVoice;
    this.ivTestTypeImage = ivTestTypeImage;
    this.ivWordVoice = ivWordVoice;
    this.ivWordVoiceUk = ivWordVoiceUk;
    this.ivWordVoiceUs = ivWordVoiceUs;
    this.layoutActionPlayVoice = layoutActionPlayVoice;
    this.layoutActionRecordVoice = layoutActionRecordVoice;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutRecordSection = layoutRecordSection;
    this.layoutTopActionBar = layoutTopActionBar;
    this.layoutWordPhoneticContainer = layoutWordPhoneticContainer;
    this.layoutWordVoiceUk = layoutWordVoiceUk;
    this.layoutWordVoiceUs = layoutWordVoiceUs;
    this.tvActionViewNext = tvActionViewNext;
    this.tvPlayVoiceStatus = tvPlayVoiceStatus;
    this.tvReadingTestScoreAlert = tvReadingTestScoreAlert;
    this.tvReadingTestScoreOrScoring = tvReadingTestScoreOrScoring;
    this.tvRecordStatus = tvRecordStatus;
    this.tvRecordingHint = tvRecordingHint;
    this.tvTestTypeText = tvTestTypeText;
    this.tvTestWord = tvTestWord;
    this.tvWordMeaning = tvWordMeaning;
    this.tvWordPhoneticUk = tvWordPhoneticUk;
    this.tvWordPhoneticUs = tvWordPhoneticUs;
    this.tvWordPlayAutoCheckbox = tvWordPlayAutoCheckbox;
    this.viewRecordingBackground = viewRecordingBackground;
    this.viewWordPhoneticSpace = viewWordPhoneticSpace;
  }

  /**
   * Inflates the layout under an optional parent with the default component. As with
   * LayoutInflater, attachToRoot only has an effect when root is non-null.
   */
  @NonNull
  public static FragmentEnglishTestWordReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnglishTestWordReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding, typed here
    // through the explicit type argument.
    return ViewDataBinding.<FragmentEnglishTestWordReadingBinding>inflateInternal(inflater, R.layout.fragment_english_test_word_reading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnglishTestWordReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the component overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnglishTestWordReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached, and the root element's
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentEnglishTestWordReadingBinding>inflateInternal(inflater, R.layout.fragment_english_test_word_reading, null, false, component);
  }

  public static FragmentEnglishTestWordReadingBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnglishTestWordReadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works from this layout id, and the cast assumes the view was inflated from
    // fragment_english_test_word_reading.
    return (FragmentEnglishTestWordReadingBinding)bind(component, view, R.layout.fragment_english_test_word_reading);
  }
}
