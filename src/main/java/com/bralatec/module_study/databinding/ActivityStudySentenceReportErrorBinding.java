/*
 * Holds typed references to the nine views of the sentence error-report screen and supplies
 * factories that inflate R.layout.activity_study_sentence_report_error or attach to a tree already
 * inflated from it. The inflate overloads all end in ViewDataBinding.inflateInternal, and the bind
 * overloads end in ViewDataBinding.bind, both with that layout id. The root view is not exposed as
 * a field, so callers use getRoot(). The protected constructor sets every final field once.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.ScrollEditTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class ActivityStudySentenceReportErrorBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final RadioGroup rgErrorType;

  @NonNull
  public final TextView tvInputCount;

  /**
   * Typed as ScrollEditTextView, not TextView, so callers get that widget's own methods without
   * casting.
   */
  @NonNull
  public final ScrollEditTextView tvInputText;

  @NonNull
  public final TextView tvReportErrorReasonHint;

  @NonNull
  public final TextView tvSentenceCn;

  @NonNull
  public final TextView tvSentenceEn;

  @NonNull
  public final TextView tvTestWord;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The subclass passes its mapped views by position in this order; changing the order here
   * without changing it there puts views in the wrong fields.
   */
  protected ActivityStudySentenceReportErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonConfirmLayout commonLayoutConfirm, RadioGroup rgErrorType,
      TextView tvInputCount, ScrollEditTextView tvInputText, TextView tvReportErrorReasonHint,
      TextView tvSentenceCn, TextView tvSentenceEn, TextView tvTestWord,
      WidgetTopBar widgetTopBar) {
    // The field count tells the base class how many observed fields need listeners; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.rgErrorType = rgErrorType;
    this.tvInputCount = tvInputCount;
    this.tvInputText = tvInputText;
    this.tvReportErrorReasonHint = tvReportErrorReasonHint;
    this.tvSentenceCn = tvSentenceCn;
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestWord = tvTestWord;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Falls back to DataBindingUtil's default component, null when none is registered.
   */
  @NonNull
  public static ActivityStudySentenceReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides layout params, and attachToRoot decides whether the tree joins it, as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityStudySentenceReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudySentenceReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A component given here is used instead of the default for this inflation only.
    return ViewDataBinding.<ActivityStudySentenceReportErrorBinding>inflateInternal(inflater, R.layout.activity_study_sentence_report_error, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStudySentenceReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root has no container layout params until it is attached.
    return ViewDataBinding.<ActivityStudySentenceReportErrorBinding>inflateInternal(inflater, R.layout.activity_study_sentence_report_error, null, false, component);
  }

  /**
   * Attaches to an existing tree, for example one set with setContentView, rather than inflating a
   * new one.
   */
  public static ActivityStudySentenceReportErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudySentenceReportErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the tree to have been inflated from activity_study_sentence_report_error.
    return (ActivityStudySentenceReportErrorBinding)bind(component, view, R.layout.activity_study_sentence_report_error);
  }
}
