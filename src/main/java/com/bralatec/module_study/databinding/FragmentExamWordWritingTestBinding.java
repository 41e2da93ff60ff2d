/*
 * Holds typed references to the thirty-two id-bearing views of the fragment_exam_word_writing_test
 * layout, including a fill-in-the-blank input, sentence texts, phonetic and voice rows, and a
 * bottom action bar. Callers get an instance from an inflate overload or from bind. Either way,
 * the data binding runtime creates the concrete subclass, which passes every view into the
 * protected constructor in a fixed order. The fields are final and non-null, so they keep the same
 * view objects for the binding's lifetime.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.text.FillBlankEditText;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.MaxWidthTextView;
import com.bralatec.module_study.view.WatchScrollView;

/**
 * Abstract so that FragmentExamWordWritingTestBindingImpl in this package can supply the views;
 * callers should hold this type.
 */
public abstract class FragmentExamWordWritingTestBinding extends ViewDataBinding {
  /**
   * Typed as the FillBlankEditText from lib_common, so that class's own methods can be called
   * without a cast.
   */
  @NonNull
  public final FillBlankEditText etWordStubInput;

  @NonNull
  public final ImageView ivActionPlaySentenceVoice;

  @NonNull
  public final ImageView ivActionViewNext;

  @NonNull
  public final ImageView ivWordTestResultImage;

  @NonNull
  public final ImageView ivWordVoiceUk;

  @NonNull
  public final ImageView ivWordVoiceUs;

  @NonNull
  public final LinearLayout layoutActionMarkWord;

  @NonNull
  public final LinearLayout layoutActionViewMeaning;

  @NonNull
  public final LinearLayout layoutActionViewNext;

  /**
   * Here this is an RLinearLayout, while the field of the same name in the word picker binding is
   * a LinearLayoutCompat, so shared code cannot treat the two as one type.
   */
  @NonNull
  public final RLinearLayout layoutBottomActionBar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutContentContainer;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  @NonNull
  public final RLinearLayout layoutReportError;

  /**
   * A WatchScrollView from this module; it is the only scrolling container among these fields.
   */
  @NonNull
  public final WatchScrollView layoutWatchScrollView;

  @NonNull
  public final LinearLayoutCompat layoutWordAnswerSection;

  @NonNull
  public final LinearLayout layoutWordPhoneticContainer;

  /**
   * The UK and US voice groups are FlexboxLayouts. Within them, tvWordPhoneticUk is a
   * MaxWidthTextView while tvWordPhoneticUs is a plain TextView, so UK-specific calls do not apply
   * to the US text.
   */
  @NonNull
  public final FlexboxLayout layoutWordVoiceUk;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUs;

  /**
   * Despite the tv prefix, this field and tvActionViewMeaning are ImageViews, so TextView setters
   * such as setText are not available on them.
   */
  @NonNull
  public final ImageView tvActionMarkWord;

  @NonNull
  public final RTextView tvActionSubmit;

  @NonNull
  public final ImageView tvActionViewMeaning;

  @NonNull
  public final TextView tvSentenceCn;

  @NonNull
  public final TextView tvSentenceEn;

  @NonNull
  public final TextView tvTestTypeText;

  @NonNull
  public final TextView tvTestWord;

  @NonNull
  public final TextView tvWordMeaning;

  @NonNull
  public final MaxWidthTextView tvWordPhoneticUk;

  @NonNull
  public final TextView tvWordPhoneticUs;

  @NonNull
  public final TextView tvWordTestResult;

  /**
   * Typed only as View, so only base View methods can be used on it without a cast.
   */
  @NonNull
  public final View viewBlank;

  @NonNull
  public final Space viewWordPhoneticSpace;

  /**
   * Takes the thirty-two views in the order the subclass passes them. Many neighbouring parameters
   * share ImageView, LinearLayout or TextView, so a reordering would compile and silently mix up
   * fields.
   */
  protected FragmentExamWordWritingTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FillBlankEditText etWordStubInput, ImageView ivActionPlaySentenceVoice,
      ImageView ivActionViewNext, ImageView ivWordTestResultImage, ImageView ivWordVoiceUk,
      ImageView ivWordVoiceUs, LinearLayout layoutActionMarkWord,
      LinearLayout layoutActionViewMeaning, LinearLayout layoutActionViewNext,
      RLinearLayout layoutBottomActionBar, LinearLayout layoutContent,
      LinearLayoutCompat layoutContentContainer, RelativeLayout layoutContentWrapper,
      RLinearLayout layoutReportError, WatchScrollView layoutWatchScrollView,
      LinearLayoutCompat layoutWordAnswerSection, LinearLayout layoutWordPhoneticContainer,
      FlexboxLayout layoutWordVoiceUk, FlexboxLayout layoutWordVoiceUs, ImageView tvActionMarkWord,
      RTextView tvActionSubmit, ImageView tvActionViewMeaning, TextView tvSentenceCn,
      TextView tvSentenceEn, TextView tvTestTypeText, TextView tvTestWord, TextView tvWordMeaning,
      MaxWidthTextView tvWordPhoneticUk, TextView tvWordPhoneticUs, TextView tvWordTestResult,
      View viewBlank, Space viewWordPhoneticSpace) {
    // The subclass passes 0 for _localFieldCount because nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.etWordStubInput = etWordStubInput;
    this.ivActionPlaySentenceVoice = ivActionPlaySentenceVoice;
    this.ivActionViewNext = ivActionViewNext;
    this.ivWordTestResultImage = ivWordTestResultImage;
    this.ivWordVoiceUk = ivWordVoiceUk;
    this.ivWordVoiceUs = ivWordVoiceUs;
    this.layoutActionMarkWord = layoutActionMarkWord;
    this.layoutActionViewMeaning = layoutActionViewMeaning;
    this.layoutActionViewNext = layoutActionViewNext;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutContent = layoutContent;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutReportError = layoutReportError;
    this.layoutWatchScrollView = layoutWatchScrollView;
    this.layoutWordAnswerSection = layoutWordAnswerSection;
    this.layoutWordPhoneticContainer = layoutWordPhoneticContainer;
    this.layoutWordVoiceUk = layoutWordVoiceUk;
    this.layoutWordVoiceUs = layoutWordVoiceUs;
    this.tvActionMarkWord = tvActionMarkWord;
    this.tvActionSubmit = tvActionSubmit;
    this.tvActionViewMeaning = tvActionViewMeaning;
    this.tvSentenceCn = tvSentenceCn;
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestTypeText = tvTestTypeText;
    this.tvTestWord = tvTestWord;
    this.tvWordMeaning = tvWordMeaning;
    this.tvWordPhoneticUk = tvWordPhoneticUk;
    this.tvWordPhoneticUs = tvWordPhoneticUs;
    this.tvWordTestResult = tvWordTestResult;
    this.viewBlank = viewBlank;
    this.viewWordPhoneticSpace = viewWordPhoneticSpace;
  }

  @NonNull
  public static FragmentExamWordWritingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil, which is null if none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamWordWritingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentExamWordWritingTestBinding>inflateInternal(inflater, R.layout.fragment_exam_word_writing_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamWordWritingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamWordWritingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached, with its root layout parameters
    // not resolved against a parent.
    return ViewDataBinding.<FragmentExamWordWritingTestBinding>inflateInternal(inflater, R.layout.fragment_exam_word_writing_test, null, false, component);
  }

  /**
   * For a view already inflated from fragment_exam_word_writing_test; it does not inflate
   * anything.
   */
  public static FragmentExamWordWritingTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamWordWritingTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding class.
    return (FragmentExamWordWritingTestBinding)bind(component, view, R.layout.fragment_exam_word_writing_test);
  }
}
