/*
 * Holds typed references to the views of the activity_word_reading_test layout so callers can
 * reach them without looking each one up by id. The static inflate and bind overloads are the
 * entry points: each either inflates that layout or attaches to an existing view tree. A concrete
 * subclass then fills every field through the protected constructor. Once set, the view references
 * are final and stay tied to the tree this binding was created for.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.FitLinearLayoutCompat;
import com.bralatec.module_study.view.MaxWidthTextView;

/**
 * Abstract because the concrete subclass supplies the rebinding logic; this type only declares the
 * view fields and the factory methods callers use.
 */
public abstract class ActivityWordReadingTestBinding extends ViewDataBinding {
  /**
   * Each field type must match the view class used in the layout, because the subclass casts each
   * mapped view to these exact types; changing a view class in the layout without changing the
   * type here fails with a ClassCastException when the binding is built.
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
  public final LinearLayout layoutActionViewWordCn;

  @NonNull
  public final RLinearLayout layoutBottomActionBar;

  @NonNull
  public final LinearLayoutCompat layoutContentContainer;

  @NonNull
  public final LinearLayoutCompat layoutRecordSection;

  @NonNull
  public final LinearLayoutCompat layoutTopActionBar;

  @NonNull
  public final RTextView layoutWordMeaningOverlay;

  @NonNull
  public final LinearLayout layoutWordPhoneticContainer;

  @NonNull
  public final RView layoutWordPhoneticOverlay;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUk;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUs;

  @NonNull
  public final View studyViewProgress;

  @NonNull
  public final TextView testTestWordInputHint;

  @NonNull
  public final SeekBar testTestWordSeekbar;

  @NonNull
  public final ImageView tvActionMarkWord;

  @NonNull
  public final ImageView tvActionViewMeaning;

  @NonNull
  public final ImageView tvActionViewNext;

  @NonNull
  public final ImageView tvActionViewWordCn;

  @NonNull
  public final RTextView tvReadingTestScoreAlert;

  @NonNull
  public final RTextView tvReadingTestScoreOrScoring;

  @NonNull
  public final RTextView tvRecordingHint;

  @NonNull
  public final TextView tvTestWord;

  @NonNull
  public final ImageView tvWordActionPrevious;

  @NonNull
  public final TextView tvWordMeaning;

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
   * Takes every view in a fixed order, and a subclass must pass them in exactly this order.
   * Several neighbouring parameters share a type, such as the four LinearLayout action containers
   * and the four ImageView action icons, so a swap would still compile but wire the wrong view.
   */
  protected ActivityWordReadingTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitLinearLayoutCompat fraTitleBar, ImageView ivWordVoiceUk, ImageView ivWordVoiceUs,
      LinearLayout layoutActionMarkWord, LinearLayout layoutActionViewMeaning,
      LinearLayout layoutActionViewNext, LinearLayout layoutActionViewWordCn,
      RLinearLayout layoutBottomActionBar, LinearLayoutCompat layoutContentContainer,
      LinearLayoutCompat layoutRecordSection, LinearLayoutCompat layoutTopActionBar,
      RTextView layoutWordMeaningOverlay, LinearLayout layoutWordPhoneticContainer,
      RView layoutWordPhoneticOverlay, FlexboxLayout layoutWordVoiceUk,
      FlexboxLayout layoutWordVoiceUs, View studyViewProgress, TextView testTestWordInputHint,
      SeekBar testTestWordSeekbar, ImageView tvActionMarkWord, ImageView tvActionViewMeaning,
      ImageView tvActionViewNext, ImageView tvActionViewWordCn, RTextView tvReadingTestScoreAlert,
      RTextView tvReadingTestScoreOrScoring, RTextView tvRecordingHint, TextView tvTestWord,
      ImageView tvWordActionPrevious, TextView tvWordMeaning, MaxWidthTextView tvWordPhoneticUk,
      TextView tvWordPhoneticUs, RCheckBox tvWordPlayAutoCheckbox, TextView tvWordPrevious,
      TextView tvWordPreviousHint, Space viewWordPhoneticSpace, WidgetTopBar widgetTopBar) {
    // The base class is set up first with the component, the root and the number of observable
    // local fields; the view fields are then assigned from the arguments one to one.
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.ivWordVoiceUk = ivWordVoiceUk;
    this.ivWordVoiceUs = ivWordVoiceUs;
    this.layoutActionMarkWord = layoutActionMarkWord;
    this.layoutActionViewMeaning = layoutActionViewMeaning;
    this.layoutActionViewNext = layoutActionViewNext;
    this.layoutActionViewWordCn = layoutActionViewWordCn;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutRecordSection = layoutRecordSection;
    this.layoutTopActionBar = layoutTopActionBar;
    this.layoutWordMeaningOverlay = layoutWordMeaningOverlay;
    this.layoutWordPhoneticContainer = layoutWordPhoneticContainer;
    this.layoutWordPhoneticOverlay = layoutWordPhoneticOverlay;
    this.layoutWordVoiceUk = layoutWordVoiceUk;
    this.layoutWordVoiceUs = layoutWordVoiceUs;
    this.studyViewProgress = studyViewProgress;
    this.testTestWordInputHint = testTestWordInputHint;
    this.testTestWordSeekbar = testTestWordSeekbar;
    this.tvActionMarkWord = tvActionMarkWord;
    this.tvActionViewMeaning = tvActionViewMeaning;
    this.tvActionViewNext = tvActionViewNext;
    this.tvActionViewWordCn = tvActionViewWordCn;
    this.tvReadingTestScoreAlert = tvReadingTestScoreAlert;
    this.tvReadingTestScoreOrScoring = tvReadingTestScoreOrScoring;
    this.tvRecordingHint = tvRecordingHint;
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
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityWordReadingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordReadingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout by its resource id and returns the matching binding, so
    // this layout must keep declaring every view the fields above expect.
    return ViewDataBinding.<ActivityWordReadingTestBinding>inflateInternal(inflater, R.layout.activity_word_reading_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordReadingTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordReadingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the caller is responsible for adding
    // the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityWordReadingTestBinding>inflateInternal(inflater, R.layout.activity_word_reading_test, null, false, component);
  }

  public static ActivityWordReadingTestBinding bind(@NonNull View view) {
    // Attaches to a view tree that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordReadingTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding for the layout id; the cast narrows it
    // to this type, so view must be the root of a tree inflated from this layout.
    return (ActivityWordReadingTestBinding)bind(component, view, R.layout.activity_word_reading_test);
  }
}
