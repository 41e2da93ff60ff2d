/*
 * Holds final references to the views of the activity_word_writing_test layout, so callers reach
 * each view by field instead of looking it up by id. A concrete subclass finds the views and
 * passes them to the protected constructor, which stores each one once; the fields never change
 * afterwards. The inflate overloads build a new view tree from the layout, and the bind overloads
 * wrap a tree that already exists. Every path ends in a ViewDataBinding helper that uses either
 * the component passed in or the default one from DataBindingUtil.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.lib_common.widget.text.FillBlankEditText;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.FitLinearLayoutCompat;
import com.bralatec.module_study.view.MaxWidthTextView;

/**
 * The factories return this abstract type, so callers never need to name the subclass that fills
 * the fields.
 */
public abstract class ActivityWordWritingTestBinding extends ViewDataBinding {

  /**
   * Typed as FillBlankEditText rather than a plain view, so that class's own methods are reachable
   * without a cast.
   */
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


  public final RLinearLayout layoutReportError;


  public final LinearLayoutCompat layoutTopActionBar;


  public final LinearLayoutCompat layoutWordAnswerSection;


  public final LinearLayout layoutWordPhoneticContainer;


  public final FlexboxLayout layoutWordVoiceUk;


  public final FlexboxLayout layoutWordVoiceUs;


  /**
   * Declared as a plain View, so only the View API is available through it; anything more specific
   * needs a cast.
   */
  public final View studyViewProgress;


  /**
   * Despite the tv prefix, this field and tvActionViewMeaning, tvActionViewNext and
   * tvWordActionPrevious are ImageView fields, so TextView calls do not apply to them.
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


  /**
   * Only the UK phonetic view is a MaxWidthTextView; its US counterpart is a plain TextView.
   */
  public final MaxWidthTextView tvWordPhoneticUk;


  public final TextView tvWordPhoneticUs;


  public final TextView tvWordPrevious;


  public final TextView tvWordPreviousHint;


  public final Space viewWordPhoneticSpace;


  public final WidgetTopBar widgetTopBar;

  /**
   * The views arrive in alphabetical order of field name, not in layout order, so a caller must
   * match this list exactly. Neighbours of the same type, such as ivWordVoiceUk and ivWordVoiceUs,
   * still compile if swapped but would bind the wrong views. _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected ActivityWordWritingTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FillBlankEditText etWordStubInput, FitLinearLayoutCompat fraTitleBar,
      ImageView ivActionPlaySentenceVoice, ImageView ivWordTestResultImage, ImageView ivWordVoiceUk,
      ImageView ivWordVoiceUs, LinearLayout layoutActionMarkWord, LinearLayout layoutActionViewMeaning,
      LinearLayout layoutActionViewNext, RLinearLayout layoutBottomActionBar,
      LinearLayout layoutContent, LinearLayoutCompat layoutContentContainer,
      RLinearLayout layoutReportError, LinearLayoutCompat layoutTopActionBar,
      LinearLayoutCompat layoutWordAnswerSection, LinearLayout layoutWordPhoneticContainer,
      FlexboxLayout layoutWordVoiceUk, FlexboxLayout layoutWordVoiceUs, View studyViewProgress,
      ImageView tvActionMarkWord, RTextView tvActionSubmit, ImageView tvActionViewMeaning,
      ImageView tvActionViewNext, TextView tvSentenceCn, TextView tvSentenceEn, TextView tvTestWord,
      ImageView tvWordActionPrevious, TextView tvWordMeaning, MaxWidthTextView tvWordPhoneticUk,
      TextView tvWordPhoneticUs, TextView tvWordPrevious, TextView tvWordPreviousHint,
      Space viewWordPhoneticSpace, WidgetTopBar widgetTopBar) {
    // The base constructor has to run first, receiving the component and root before any view
    // field is assigned.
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
    this.layoutReportError = layoutReportError;
    this.layoutTopActionBar = layoutTopActionBar;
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
    this.viewWordPhoneticSpace = viewWordPhoneticSpace;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Uses the default component. root supplies layout parameters for the new tree and, when
   * attachToRoot is true, also becomes its parent.
   */
  @NonNull
  public static ActivityWordWritingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordWritingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_word_writing_test; the explicit type argument fixes the binding
    // type that comes back.
    return ViewDataBinding.<ActivityWordWritingTestBinding>inflateInternal(inflater, R.layout.activity_word_writing_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordWritingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordWritingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new tree stays detached and the caller must add the
    // returned binding's root to a parent.
    return ViewDataBinding.<ActivityWordWritingTestBinding>inflateInternal(inflater, R.layout.activity_word_writing_test, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout, such as an activity's content, instead of
   * creating new ones.
   */
  public static ActivityWordWritingTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordWritingTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind takes the layout id and returns a general ViewDataBinding, which
    // the cast narrows to this type.
    return (ActivityWordWritingTestBinding)bind(component, view, R.layout.activity_word_writing_test);
  }
}
