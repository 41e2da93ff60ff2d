/*
 * Gives typed, non-null references to the identified views of the word picker test screen. These
 * include two sentence text views, a report-error block, four answer choices and the top and
 * bottom action bars. The inflate overloads build R.layout.activity_word_picker_test and return
 * this binding, while bind wraps a root view already inflated from that layout. Each form without
 * a component argument forwards to its component-taking twin using DataBindingUtil's default
 * component. A subclass passes each view to the protected constructor, which stores it once in a
 * final field.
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
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.FitLinearLayoutCompat;

public abstract class ActivityWordPickerTestBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor. The layout must keep a view with this id and a
   * type compatible with the declared field type.
   */
  @NonNull
  public final FitLinearLayoutCompat fraTitleBar;

  @NonNull
  public final LinearLayout layoutActionMarkWord;

  @NonNull
  public final LinearLayout layoutActionViewMeaning;

  @NonNull
  public final LinearLayout layoutActionViewNext;

  @NonNull
  public final RLinearLayout layoutBottomActionBar;

  @NonNull
  public final LinearLayoutCompat layoutContentContainer;

  /**
   * Declared as an RLinearLayout, the same class as layoutBottomActionBar, rather than a plain
   * LinearLayout.
   */
  @NonNull
  public final RLinearLayout layoutReportError;

  @NonNull
  public final LinearLayout layoutTestAnswerCanContainer;

  @NonNull
  public final LinearLayoutCompat layoutTopActionBar;

  @NonNull
  public final View studyViewProgress;

  /**
   * Declared as an ImageView despite the tv prefix, like tvActionViewMeaning, tvActionViewNext and
   * tvWordActionPrevious.
   */
  @NonNull
  public final ImageView tvActionMarkWord;

  @NonNull
  public final ImageView tvActionViewMeaning;

  @NonNull
  public final ImageView tvActionViewNext;

  @NonNull
  public final TextView tvSentenceCn;

  @NonNull
  public final TextView tvSentenceEn;

  /**
   * The four choices are separate fields rather than an array, so code that handles every choice
   * has to name all four.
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
  public final ImageView tvWordActionPrevious;

  @NonNull
  public final TextView tvWordPrevious;

  @NonNull
  public final TextView tvWordPreviousHint;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass passes views by
   * position, so that call must change with any edit here. For example, tvSentenceCn comes before
   * tvSentenceEn.
   */
  protected ActivityWordPickerTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitLinearLayoutCompat fraTitleBar, LinearLayout layoutActionMarkWord,
      LinearLayout layoutActionViewMeaning, LinearLayout layoutActionViewNext,
      RLinearLayout layoutBottomActionBar, LinearLayoutCompat layoutContentContainer,
      RLinearLayout layoutReportError, LinearLayout layoutTestAnswerCanContainer,
      LinearLayoutCompat layoutTopActionBar, View studyViewProgress, ImageView tvActionMarkWord,
      ImageView tvActionViewMeaning, ImageView tvActionViewNext, TextView tvSentenceCn,
      TextView tvSentenceEn, RTextView tvTestAnswerCanA, RTextView tvTestAnswerCanB,
      RTextView tvTestAnswerCanC, RTextView tvTestAnswerCanD, ImageView tvWordActionPrevious,
      TextView tvWordPrevious, TextView tvWordPreviousHint, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.layoutActionMarkWord = layoutActionMarkWord;
    this.layoutActionViewMeaning = layoutActionViewMeaning;
    this.layoutActionViewNext = layoutActionViewNext;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutReportError = layoutReportError;
    this.layoutTestAnswerCanContainer = layoutTestAnswerCanContainer;
    this.layoutTopActionBar = layoutTopActionBar;
    this.studyViewProgress = studyViewProgress;
    this.tvActionMarkWord = tvActionMarkWord;
    this.tvActionViewMeaning = tvActionViewMeaning;
    this.tvActionViewNext = tvActionViewNext;
    this.tvSentenceCn = tvSentenceCn;
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestAnswerCanA = tvTestAnswerCanA;
    this.tvTestAnswerCanB = tvTestAnswerCanB;
    this.tvTestAnswerCanC = tvTestAnswerCanC;
    this.tvTestAnswerCanD = tvTestAnswerCanD;
    this.tvWordActionPrevious = tvWordActionPrevious;
    this.tvWordPrevious = tvWordPrevious;
    this.tvWordPreviousHint = tvWordPreviousHint;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityWordPickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the picker layout and builds the concrete binding; a non-null
   * component replaces the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityWordPickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordPickerTestBinding>inflateInternal(inflater, R.layout.activity_word_picker_test, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ActivityWordPickerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static ActivityWordPickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWordPickerTestBinding>inflateInternal(inflater, R.layout.activity_word_picker_test, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_word_picker_test.
   */
  public static ActivityWordPickerTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for view under the picker layout id and casts it to this type.
   */
  @Deprecated
  public static ActivityWordPickerTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWordPickerTestBinding)bind(component, view, R.layout.activity_word_picker_test);
  }
}
