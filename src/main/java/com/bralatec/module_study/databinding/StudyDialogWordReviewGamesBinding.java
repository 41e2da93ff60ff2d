/*
 * Gives typed access to five LinearLayout views of the study_dialog_word_review_games layout, one
 * field per named row. Callers either inflate the layout through the inflate overloads or wrap an
 * existing tree with bind. Both routes go through ViewDataBinding, which builds the concrete
 * subclass and supplies the five views to the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyDialogWordReviewGamesBinding extends ViewDataBinding {
  /**
   * Each row field is final and assigned once, so the references stay fixed for the binding's
   * lifetime.
   */
  @NonNull
  public final LinearLayout llListening;

  @NonNull
  public final LinearLayout llPickSentenceMeaning;

  @NonNull
  public final LinearLayout llPickWord;

  @NonNull
  public final LinearLayout llPickWriting;

  @NonNull
  public final LinearLayout llReading;

  /**
   * Views are passed in alphabetical field order, which the subclass must follow when it casts its
   * slots.
   */
  protected StudyDialogWordReviewGamesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llListening, LinearLayout llPickSentenceMeaning,
      LinearLayout llPickWord, LinearLayout llPickWriting, LinearLayout llReading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llListening = llListening;
    this.llPickSentenceMeaning = llPickSentenceMeaning;
    this.llPickWord = llPickWord;
    this.llPickWriting = llPickWriting;
    this.llReading = llReading;
  }

  @NonNull
  public static StudyDialogWordReviewGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWordReviewGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<StudyDialogWordReviewGamesBinding>inflateInternal(inflater, R.layout.study_dialog_word_review_games, null, false, component);
  }

  @NonNull
  public static StudyDialogWordReviewGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWordReviewGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new tree is added to root.
    return ViewDataBinding.<StudyDialogWordReviewGamesBinding>inflateInternal(inflater, R.layout.study_dialog_word_review_games, root, attachToRoot, component);
  }

  public static StudyDialogWordReviewGamesBinding bind(@NonNull View view) {
    // Wraps views already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogWordReviewGamesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyDialogWordReviewGamesBinding)bind(component, view, R.layout.study_dialog_word_review_games);
  }
}
