/*
 * Exposes typed, final references to the views of the sentence picker exam layout: the sentence
 * text and its play icon, four answer choices, a result status area, an error report control and a
 * next button. Static inflate and bind methods produce instances. The default-component overloads
 * forward to the deprecated component overloads, which pass fragment_exam_sentence_picker_test to
 * ViewDataBinding. The constructor assigns each view once from arguments that a subclass supplies.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

/**
 * Abstract, with view lookup and the lifecycle in a subclass. Callers read these fields directly,
 * since no variables are declared.
 */
public abstract class FragmentExamSentencePickerTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionPlaySentenceVoice;

  @NonNull
  public final LinearLayoutCompat layoutBottomActionBar;

  @NonNull
  public final LinearLayoutCompat layoutContentContainer;

  @NonNull
  public final LinearLayout layoutExamContentSection;

  @NonNull
  public final RLinearLayout layoutReportError;

  @NonNull
  public final LinearLayout layoutTestAnswerCanContainer;

  @NonNull
  public final LinearLayout layoutTestResultStatus;

  @NonNull
  public final RTextView tvActionViewNext;

  @NonNull
  public final TextView tvSentenceEn;

  /**
   * Answer choices A to D are four separate RTextView fields rather than a collection, so code
   * that walks the choices must name each field.
   */
  @NonNull
  public final RTextView tvTestAnswerCanA;

  @NonNull
  public final RTextView tvTestAnswerCanB;

  @NonNull
  public final RTextView tvTestAnswerCanC;

  @NonNull
  public final RTextView tvTestAnswerCanD;

  @NonNull
  public final RTextView tvTestResultStatus;

  @NonNull
  public final RTextView tvTestResultStatusDetail;

  @NonNull
  public final TextView tvTestTypeText;

  /**
   * Argument order must match the subclass call. Seven parameters are RTextView, so a swapped pair
   * compiles but binds the wrong views.
   */
  protected FragmentExamSentencePickerTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionPlaySentenceVoice,
      LinearLayoutCompat layoutBottomActionBar, LinearLayoutCompat layoutContentContainer,
      LinearLayout layoutExamContentSection, RLinearLayout layoutReportError,
      LinearLayout layoutTestAnswerCanContainer, LinearLayout layoutTestResultStatus,
      RTextView tvActionViewNext, TextView tvSentenceEn, RTextView tvTestAnswerCanA,
      RTextView tvTestAnswerCanB, RTextView tvTestAnswerCanC, RTextView tvTestAnswerCanD,
      RTextView tvTestResultStatus, RTextView tvTestResultStatusDetail, TextView tvTestTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionPlaySentenceVoice = ivActionPlaySentenceVoice;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutExamContentSection = layoutExamContentSection;
    this.layoutReportError = layoutReportError;
    this.layoutTestAnswerCanContainer = layoutTestAnswerCanContainer;
    this.layoutTestResultStatus = layoutTestResultStatus;
    this.tvActionViewNext = tvActionViewNext;
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestAnswerCanA = tvTestAnswerCanA;
    this.tvTestAnswerCanB = tvTestAnswerCanB;
    this.tvTestAnswerCanC = tvTestAnswerCanC;
    this.tvTestAnswerCanD = tvTestAnswerCanD;
    this.tvTestResultStatus = tvTestResultStatus;
    this.tvTestResultStatusDetail = tvTestResultStatusDetail;
    this.tvTestTypeText = tvTestTypeText;
  }

  /**
   * Inflates under an optional parent with the default component. attachToRoot only has an effect
   * when root is non-null.
   */
  @NonNull
  public static FragmentExamSentencePickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamSentencePickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id selects the XML that inflateInternal inflates and binds.
    return ViewDataBinding.<FragmentExamSentencePickerTestBinding>inflateInternal(inflater, R.layout.fragment_exam_sentence_picker_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamSentencePickerTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, forwarding the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamSentencePickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached, for the caller to add.
    return ViewDataBinding.<FragmentExamSentencePickerTestBinding>inflateInternal(inflater, R.layout.fragment_exam_sentence_picker_test, null, false, component);
  }

  public static FragmentExamSentencePickerTestBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamSentencePickerTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind, which assumes the view came from this layout.
    return (FragmentExamSentencePickerTestBinding)bind(component, view, R.layout.fragment_exam_sentence_picker_test);
  }
}
