/*
 * Holds typed references to the views of the fragment_exam_word_picker_test layout, so callers use
 * fields instead of looking views up by id. An instance comes from one of the static inflate
 * overloads, which inflate the layout resource, or from bind, which wraps a view that is already
 * inflated. Both paths go through the data binding runtime, which builds the concrete subclass and
 * passes the views into the protected constructor. Every view field is final and marked non-null,
 * so it is set once at construction and never changes afterwards.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Abstract so that FragmentExamWordPickerTestBindingImpl in this package can look up the views and
 * fill these fields; callers should depend only on this type.
 */
public abstract class FragmentExamWordPickerTestBinding extends ViewDataBinding {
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
  public final TextView tvSentenceCn;

  @NonNull
  public final TextView tvSentenceEn;

  /**
   * The four answer views A to D are separate fields rather than a collection, so code that treats
   * the answers alike has to gather them itself.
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
   * Receives every view already looked up. Several parameters share a type, so swapping two in the
   * subclass call would still compile but would put the wrong view in a field.
   */
  protected FragmentExamWordPickerTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutBottomActionBar, LinearLayoutCompat layoutContentContainer,
      LinearLayout layoutExamContentSection, RLinearLayout layoutReportError,
      LinearLayout layoutTestAnswerCanContainer, LinearLayout layoutTestResultStatus,
      RTextView tvActionViewNext, TextView tvSentenceCn, TextView tvSentenceEn,
      RTextView tvTestAnswerCanA, RTextView tvTestAnswerCanB, RTextView tvTestAnswerCanC,
      RTextView tvTestAnswerCanD, RTextView tvTestResultStatus, RTextView tvTestResultStatusDetail,
      TextView tvTestTypeText) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutExamContentSection = layoutExamContentSection;
    this.layoutReportError = layoutReportError;
    this.layoutTestAnswerCanContainer = layoutTestAnswerCanContainer;
    this.layoutTestResultStatus = layoutTestResultStatus;
    this.tvActionViewNext = tvActionViewNext;
    this.tvSentenceCn = tvSentenceCn;
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestAnswerCanA = tvTestAnswerCanA;
    this.tvTestAnswerCanB = tvTestAnswerCanB;
    this.tvTestAnswerCanC = tvTestAnswerCanC;
    this.tvTestAnswerCanD = tvTestAnswerCanD;
    this.tvTestResultStatus = tvTestResultStatus;
    this.tvTestResultStatusDetail = tvTestResultStatusDetail;
    this.tvTestTypeText = tvTestTypeText;
  }

  @NonNull
  public static FragmentExamWordPickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the default on DataBindingUtil, which is null if
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamWordPickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view, and the
    // caller must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentExamWordPickerTestBinding>inflateInternal(inflater, R.layout.fragment_exam_word_picker_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamWordPickerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamWordPickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and its root layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentExamWordPickerTestBinding>inflateInternal(inflater, R.layout.fragment_exam_word_picker_test, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentExamWordPickerTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamWordPickerTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id fragment_exam_word_picker_test resolving to this binding
    // class.
    return (FragmentExamWordPickerTestBinding)bind(component, view, R.layout.fragment_exam_word_picker_test);
  }
}
