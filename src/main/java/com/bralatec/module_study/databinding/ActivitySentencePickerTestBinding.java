/*
 * Holds typed references to the views of the activity_sentence_picker_test layout, and provides
 * the static methods that produce them, either by inflating the layout or by attaching to a view
 * tree already inflated from it. Each inflate and bind overload without a component argument
 * fetches DataBindingUtil's default component and forwards to the overload that takes one. That
 * overload hands the layout id to ViewDataBinding. The concrete subclass finds the views and
 * passes them to the protected constructor, which stores each one in a final field, so no field
 * changes after construction.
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

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.FitLinearLayoutCompat;

/**
 * Instances come only from the static methods below; this type exposes the views, while the
 * subclass finds them and keeps the rebind state.
 */
public abstract class ActivitySentencePickerTestBinding extends ViewDataBinding {
  @NonNull
  public final FitLinearLayoutCompat fraTitleBar;

  @NonNull
  public final ImageView ivActionPlaySentenceVoice;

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

  @NonNull
  public final RLinearLayout layoutReportError;

  @NonNull
  public final LinearLayout layoutTestAnswerCanContainer;

  @NonNull
  public final LinearLayoutCompat layoutTopActionBar;

  /**
   * Typed only as a plain View, so methods of any more specific class need a cast.
   */
  @NonNull
  public final View studyViewProgress;

  /**
   * Declared as an ImageView despite its tv prefix; the same holds for tvActionViewMeaning,
   * tvActionViewNext and tvWordActionPrevious.
   */
  @NonNull
  public final ImageView tvActionMarkWord;

  @NonNull
  public final ImageView tvActionViewMeaning;

  @NonNull
  public final ImageView tvActionViewNext;

  @NonNull
  public final TextView tvSentenceEn;

  /**
   * tvTestAnswerCanA through tvTestAnswerCanD are four separate fields, so code that handles them
   * as a group must name all four.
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

  /**
   * Typed as an RCheckBox despite its tv prefix.
   */
  @NonNull
  public final RCheckBox tvWordPlayAutoCheckbox;

  @NonNull
  public final TextView tvWordPrevious;

  @NonNull
  public final TextView tvWordPreviousHint;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The view arguments are matched by position, so the subclass must pass its located views in
   * exactly this order. _localFieldCount tells the base class how many observable sources to
   * track.
   */
  protected ActivitySentencePickerTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitLinearLayoutCompat fraTitleBar, ImageView ivActionPlaySentenceVoice,
      LinearLayout layoutActionMarkWord, LinearLayout layoutActionViewMeaning,
      LinearLayout layoutActionViewNext, RLinearLayout layoutBottomActionBar,
      LinearLayoutCompat layoutContentContainer, RLinearLayout layoutReportError,
      LinearLayout layoutTestAnswerCanContainer, LinearLayoutCompat layoutTopActionBar,
      View studyViewProgress, ImageView tvActionMarkWord, ImageView tvActionViewMeaning,
      ImageView tvActionViewNext, TextView tvSentenceEn, RTextView tvTestAnswerCanA,
      RTextView tvTestAnswerCanB, RTextView tvTestAnswerCanC, RTextView tvTestAnswerCanD,
      ImageView tvWordActionPrevious, RCheckBox tvWordPlayAutoCheckbox, TextView tvWordPrevious,
      TextView tvWordPreviousHint, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.ivActionPlaySentenceVoice = ivActionPlaySentenceVoice;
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
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestAnswerCanA = tvTestAnswerCanA;
    this.tvTestAnswerCanB = tvTestAnswerCanB;
    this.tvTestAnswerCanC = tvTestAnswerCanC;
    this.tvTestAnswerCanD = tvTestAnswerCanD;
    this.tvWordActionPrevious = tvWordActionPrevious;
    this.tvWordPlayAutoCheckbox = tvWordPlayAutoCheckbox;
    this.tvWordPrevious = tvWordPrevious;
    this.tvWordPreviousHint = tvWordPreviousHint;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Uses the default component. Under LayoutInflater rules, true adds the layout to root at once,
   * while false uses root only to build the layout parameters of the returned root view.
   */
  @NonNull
  public static ActivitySentencePickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed straight to inflateInternal along with the layout id; the
   * type argument sets the return type.
   */
  @Deprecated
  @NonNull
  public static ActivitySentencePickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySentencePickerTestBinding>inflateInternal(inflater, R.layout.activity_sentence_picker_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root, for
   * example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySentencePickerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySentencePickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySentencePickerTestBinding>inflateInternal(inflater, R.layout.activity_sentence_picker_test, null, false, component);
  }

  /**
   * view is expected to be the root of a tree inflated from activity_sentence_picker_test; the
   * default component is supplied here.
   */
  @NonNull
  public static ActivitySentencePickerTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySentencePickerTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this layout's type.
    return (ActivitySentencePickerTestBinding)bind(component, view, R.layout.activity_sentence_picker_test);
  }
}
