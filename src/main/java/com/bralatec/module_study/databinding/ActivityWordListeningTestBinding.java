/*
 * Gives typed, non-null references to the identified views of the word listening test screen, so
 * callers reach them through fields instead of findViewById. The static inflate overloads inflate
 * R.layout.activity_word_listening_test and return its binding, while the bind overloads wrap a
 * root view already inflated from that layout. Each overload without a component argument forwards
 * to its component-taking twin, passing DataBindingUtil's default component. A concrete subclass
 * finds the views and hands them to the protected constructor, which stores each one once in a
 * final field.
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
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.FitLinearLayoutCompat;
import com.bralatec.module_study.view.MaxWidthTextView;

public abstract class ActivityWordListeningTestBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is assigned once in the constructor and never changes; the
   * layout must keep a view with this id and a compatible type, because the subclass casts each
   * found view to the field's declared type.
   */
  @NonNull
  public final FitLinearLayoutCompat fraTitleBar;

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

  @NonNull
  public final RLinearLayout layoutBottomActionBar;

  @NonNull
  public final LinearLayoutCompat layoutContentContainer;

  @NonNull
  public final LinearLayout layoutTestAnswerCanContainer;

  @NonNull
  public final LinearLayoutCompat layoutTopActionBar;

  @NonNull
  public final LinearLayout layoutWordPhoneticContainer;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUk;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUs;

  @NonNull
  public final View studyViewProgress;

  /**
   * Declared as an ImageView despite the tv prefix, as are tvActionViewMeaning, tvActionViewNext
   * and tvWordActionPrevious, so TextView methods cannot be called on these fields.
   */
  @NonNull
  public final ImageView tvActionMarkWord;

  @NonNull
  public final ImageView tvActionViewMeaning;

  @NonNull
  public final ImageView tvActionViewNext;

  /**
   * The four answer choices A to D are separate fields rather than an array, so any code that
   * handles all choices has to name each of the four.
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
  public final TextView tvTestWord;

  @NonNull
  public final ImageView tvWordActionPrevious;

  @NonNull
  public final TextView tvWordMeaning;

  /**
   * Only the UK phonetic uses MaxWidthTextView; its US counterpart, tvWordPhoneticUs, is a plain
   * TextView.
   */
  @NonNull
  public final MaxWidthTextView tvWordPhoneticUk;

  @NonNull
  public final TextView tvWordPhoneticUs;

  @NonNull
  public final RCheckBox tvWordPlayAutoCheckbox;

  @NonNull
  public final TextView tvWordPrevious;

  @NonNull
  public final TextView tvWordPreviousHint;

  @NonNull
  public final Space viewWordPhoneticSpace;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters are in alphabetical order of field name, not layout order, and the subclass passes
   * its views by position, so any added or reordered parameter needs the same change in that call.
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding.
   */
  protected ActivityWordListeningTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitLinearLayoutCompat fraTitleBar, ImageView ivWordVoiceUk,
      ImageView ivWordVoiceUs, LinearLayout layoutActionMarkWord,
      LinearLayout layoutActionViewMeaning, LinearLayout layoutActionViewNext,
      RLinearLayout layoutBottomActionBar, LinearLayoutCompat layoutContentContainer,
      LinearLayout layoutTestAnswerCanContainer, LinearLayoutCompat layoutTopActionBar,
      LinearLayout layoutWordPhoneticContainer, FlexboxLayout layoutWordVoiceUk,
      FlexboxLayout layoutWordVoiceUs, View studyViewProgress, ImageView tvActionMarkWord,
      ImageView tvActionViewMeaning, ImageView tvActionViewNext, RTextView tvTestAnswerCanA,
      RTextView tvTestAnswerCanB, RTextView tvTestAnswerCanC, RTextView tvTestAnswerCanD,
      TextView tvTestWord, ImageView tvWordActionPrevious, TextView tvWordMeaning,
      MaxWidthTextView tvWordPhoneticUk, TextView tvWordPhoneticUs, RCheckBox tvWordPlayAutoCheckbox,
      TextView tvWordPrevious, TextView tvWordPreviousHint, Space viewWordPhoneticSpace,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.ivWordVoiceUk = ivWordVoiceUk;
    this.ivWordVoiceUs = ivWordVoiceUs;
    this.layoutActionMarkWord = layoutActionMarkWord;
    this.layoutActionViewMeaning = layoutActionViewMeaning;
    this.layoutActionViewNext = layoutActionViewNext;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutTestAnswerCanContainer = layoutTestAnswerCanContainer;
    this.layoutTopActionBar = layoutTopActionBar;
    this.layoutWordPhoneticContainer = layoutWordPhoneticContainer;
    this.layoutWordVoiceUk = layoutWordVoiceUk;
    this.layoutWordVoiceUs = layoutWordVoiceUs;
    this.studyViewProgress = studyViewProgress;
    this.tvActionMarkWord = tvActionMarkWord;
    this.tvActionViewMeaning = tvActionViewMeaning;
    this.tvActionViewNext = tvActionViewNext;
    this.tvTestAnswerCanA = tvTestAnswerCanA;
    this.tvTestAnswerCanB = tvTestAnswerCanB;
    this.tvTestAnswerCanC = tvTestAnswerCanC;
    this.tvTestAnswerCanD = tvTestAnswerCanD;
    this.tvTestWord = tvTestWord;
    this.tvWordActionPrevious = tvWordActionPrevious;
    this.tvWordMeaning = tvWordMeaning;
    this.tvWordPhoneticUk = tvWordPhoneticUk;
    this.tvWordPhoneticUs = tvWordPhoneticUs;
    this.tvWordPlayAutoCheckbox = tvWordPlayAutoCheckbox;
    this.tvWordPrevious = tvWordPrevious;
    this.tvWordPreviousHint = tvWordPreviousHint;
    this.viewWordPhoneticSpace = viewWordPhoneticSpace;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters. A component set earlier with DataBindingUtil.setDefaultComponent applies
   * here.
   */
  @NonNull
  public static ActivityWordListeningTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout id and builds the concrete binding over the new views; a
   * non-null component replaces the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityWordListeningTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordListeningTestBinding>inflateInternal(inflater, R.layout.activity_word_listening_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * to a parent.
   */
  @NonNull
  public static ActivityWordListeningTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the four-argument form called with a null parent and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static ActivityWordListeningTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWordListeningTestBinding>inflateInternal(inflater, R.layout.activity_word_listening_test, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_word_listening_test, such as an activity's
   * content root; it uses the default component.
   */
  public static ActivityWordListeningTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind builds the binding for view under the activity_word_listening_test layout
   * id, and the result is cast to this type.
   */
  @Deprecated
  public static ActivityWordListeningTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWordListeningTestBinding)bind(component, view, R.layout.activity_word_listening_test);
  }
}
