/*
 * Holds final references to the views of the activity_word_writing_test_v2 layout. It has the same
 * fields as ActivityWordWritingTestBinding plus three more: layoutContentWrapper,
 * layoutWatchScrollView and viewBlank. A subclass locates the views and hands them to the
 * protected constructor, which stores each one once. inflate builds a new tree from the v2 layout
 * and bind wraps an existing one. Both go through ViewDataBinding helpers with either the given
 * component or the default one.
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
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.lib_common.widget.text.FillBlankEditText;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.FitLinearLayoutCompat;
import com.bralatec.module_study.view.MaxWidthTextView;
import com.bralatec.module_study.view.WatchScrollView;

/**
 * Has no type relation to ActivityWordWritingTestBinding, so code written against one cannot take
 * the other, even where field names and types match.
 */
public abstract class ActivityWordWritingTestV2Binding extends ViewDataBinding {

  public final FillBlankEditText etWordStubInput;


  public final FitLinearLayoutCompat fraTitleBar;


  public final ImageView ivActionPlaySentenceVoice;


  public final ImageView ivWordTestResultImage;


  public final ImageView ivWordVoiceUk;


  public final ImageView ivWordVoiceUs;


  public final LinearLayout layoutActionMarkWord;


  public final LinearLayout layoutActionViewMeaning;


  public final LinearLayout layoutActionViewNext;


  public final RLinearLayout layoutBottomActionBar;


  public final LinearLayout layoutContent;


  public final LinearLayoutCompat layoutContentContainer;


  /**
   * A RelativeLayout, so its children are placed by relative position rules rather than stacked in
   * a line.
   */
  public final RelativeLayout layoutContentWrapper;


  public final RLinearLayout layoutReportError;


  public final LinearLayoutCompat layoutTopActionBar;


  public final WatchScrollView layoutWatchScrollView;


  public final LinearLayoutCompat layoutWordAnswerSection;


  public final LinearLayout layoutWordPhoneticContainer;


  public final FlexboxLayout layoutWordVoiceUk;


  public final FlexboxLayout layoutWordVoiceUs;


  public final View studyViewProgress;


  /**
   * tvActionMarkWord, tvActionViewMeaning, tvActionViewNext and tvWordActionPrevious are ImageView
   * fields despite their tv prefix.
   */
  public final ImageView tvActionMarkWord;


  public final RTextView tvActionSubmit;


  public final ImageView tvActionViewMeaning;


  public final ImageView tvActionViewNext;


  public final TextView tvSentenceCn;


  public final TextView tvSentenceEn;


  public final TextView tvTestWord;


  public final ImageView tvWordActionPrevious;


  public final TextView tvWordMeaning;


  public final MaxWidthTextView tvWordPhoneticUk;


  public final TextView tvWordPhoneticUs;


  public final TextView tvWordPrevious;


  public final TextView tvWordPreviousHint;


  /**
   * A plain View, so only the View API applies without a cast.
   */
  public final View viewBlank;


  public final Space viewWordPhoneticSpace;


  public final WidgetTopBar widgetTopBar;

  /**
   * The new views fall into the alphabetical order of the parameters: layoutContentWrapper follows
   * layoutContentContainer, and viewBlank comes before viewWordPhoneticSpace. A call written for
   * the first binding's parameter order therefore does not fit here. Neighbours of the same type,
   * such as tvWordPrevious and tvWordPreviousHint, compile in either order and would bind the
   * wrong views if swapped.
   */
  protected ActivityWordWritingTestV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FillBlankEditText etWordStubInput, FitLinearLayoutCompat fraTitleBar,
      ImageView ivActionPlaySentenceVoice, ImageView ivWordTestResultImage, ImageView ivWordVoiceUk,
      ImageView ivWordVoiceUs, LinearLayout layoutActionMarkWord,
      LinearLayout layoutActionViewMeaning, LinearLayout layoutActionViewNext,
      RLinearLayout layoutBottomActionBar, LinearLayout layoutContent,
      LinearLayoutCompat layoutContentContainer, RelativeLayout layoutContentWrapper,
      RLinearLayout layoutReportError, LinearLayoutCompat layoutTopActionBar,
      WatchScrollView layoutWatchScrollView, LinearLayoutCompat layoutWordAnswerSection,
      LinearLayout layoutWordPhoneticContainer, FlexboxLayout layoutWordVoiceUk,
      FlexboxLayout layoutWordVoiceUs, View studyViewProgress, ImageView tvActionMarkWord,
      RTextView tvActionSubmit, ImageView tvActionViewMeaning, ImageView tvActionViewNext,
      TextView tvSentenceCn, TextView tvSentenceEn, TextView tvTestWord,
      ImageView tvWordActionPrevious, TextView tvWordMeaning, MaxWidthTextView tvWordPhoneticUk,
      TextView tvWordPhoneticUs, TextView tvWordPrevious, TextView tvWordPreviousHint,
      View viewBlank, Space viewWordPhoneticSpace, WidgetTopBar widgetTopBar) {
    // The base class receives the component, root and observed-field count before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etWordStubInput = etWordStubInput;
    this.fraTitleBar = fraTitleBar;
    this.ivActionPlaySentenceVoice = ivActionPlaySentenceVoice;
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
    this.layoutTopActionBar = layoutTopActionBar;
    this.layoutWatchScrollView = layoutWatchScrollView;
    this.layoutWordAnswerSection = layoutWordAnswerSection;
    this.layoutWordPhoneticContainer = layoutWordPhoneticContainer;
    this.layoutWordVoiceUk = layoutWordVoiceUk;
    this.layoutWordVoiceUs = layoutWordVoiceUs;
    this.studyViewProgress = studyViewProgress;
    this.tvActionMarkWord = tvActionMarkWord;
    this.tvActionSubmit = tvActionSubmit;
    this.tvActionViewMeaning = tvActionViewMeaning;
    this.tvActionViewNext = tvActionViewNext;
    this.tvSentenceCn = tvSentenceCn;
    this.tvSentenceEn = tvSentenceEn;
    this.tvTestWord = tvTestWord;
    this.tvWordActionPrevious = tvWordActionPrevious;
    this.tvWordMeaning = tvWordMeaning;
    this.tvWordPhoneticUk = tvWordPhoneticUk;
    this.tvWordPhoneticUs = tvWordPhoneticUs;
    this.tvWordPrevious = tvWordPrevious;
    this.tvWordPreviousHint = tvWordPreviousHint;
    this.viewBlank = viewBlank;
    this.viewWordPhoneticSpace = viewWordPhoneticSpace;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Delegates with the default component. root gives layout parameters and, when attachToRoot is
   * true, becomes the parent.
   */
  @NonNull
  public static ActivityWordWritingTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordWritingTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses R.layout.activity_word_writing_test_v2 rather than the first test's layout, so the tree
    // includes the three extra views.
    return ViewDataBinding.<ActivityWordWritingTestV2Binding>inflateInternal(inflater, R.layout.activity_word_writing_test_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordWritingTestV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordWritingTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false keep the tree detached; the caller attaches the returned binding's
    // root itself.
    return ViewDataBinding.<ActivityWordWritingTestV2Binding>inflateInternal(inflater, R.layout.activity_word_writing_test_v2, null, false, component);
  }

  /**
   * Wraps views already inflated from the v2 layout rather than creating new ones.
   */
  public static ActivityWordWritingTestV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordWritingTestV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding for the v2 layout id; the cast narrows
    // it to this type.
    return (ActivityWordWritingTestV2Binding)bind(component, view, R.layout.activity_word_writing_test_v2);
  }
}
