/*
 * Gives typed access to the four views of the study_adapter_word_detail_sentence layout: two image
 * views and two text views. Callers either inflate the layout through an inflate overload,
 * optionally into a parent, or bind a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated variants that do the
 * work.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyAdapterWordDetailSentenceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView studyIvOriginalBook;

  @NonNull
  public final ImageView studyIvVoice;

  @NonNull
  public final TextView studyTvCn;

  @NonNull
  public final TextView studyTvEn;

  /**
   * A subclass supplies the views in the order studyIvOriginalBook, studyIvVoice, studyTvCn,
   * studyTvEn. All four are final, so they cannot be reassigned after construction.
   */
  protected StudyAdapterWordDetailSentenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView studyIvOriginalBook, ImageView studyIvVoice,
      TextView studyTvCn, TextView studyTvEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyIvOriginalBook = studyIvOriginalBook;
    this.studyIvVoice = studyIvVoice;
    this.studyTvCn = studyTvCn;
    this.studyTvEn = studyTvEn;
  }

  @NonNull
  public static StudyAdapterWordDetailSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterWordDetailSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the base class helper, which inflates
    // R.layout.study_adapter_word_detail_sentence and returns the binding created for it.
    return ViewDataBinding.<StudyAdapterWordDetailSentenceBinding>inflateInternal(inflater, R.layout.study_adapter_word_detail_sentence, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterWordDetailSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterWordDetailSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root carries no parent
    // layout parameters.
    return ViewDataBinding.<StudyAdapterWordDetailSentenceBinding>inflateInternal(inflater, R.layout.study_adapter_word_detail_sentence, null, false, component);
  }

  public static StudyAdapterWordDetailSentenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyAdapterWordDetailSentenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyAdapterWordDetailSentenceBinding)bind(component, view, R.layout.study_adapter_word_detail_sentence);
  }
}
