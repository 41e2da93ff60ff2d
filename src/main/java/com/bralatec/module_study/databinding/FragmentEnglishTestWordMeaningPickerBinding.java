/*
 * Gives typed, final access to the views of fragment_english_test_word_meaning_picker, and
 * produces instances by inflating that layout or by binding a view already inflated from it. All
 * inflate overloads end in ViewDataBinding.inflateInternal, and both bind overloads end in
 * ViewDataBinding.bind, each with the same layout id. The object returned is a concrete subclass
 * whose constructor assigns every field. Overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.MaxWidthTextView;

/**
 * Abstract: it holds only the view references and leaves id-to-slot mapping and dirty tracking to
 * the subclass.
 */
public abstract class FragmentEnglishTestWordMeaningPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTestTypeImage;

  @NonNull
  public final ImageView ivWordVoiceUk;

  @NonNull
  public final ImageView ivWordVoiceUs;

  @NonNull
  public final LinearLayoutCompat layoutBottomActionBar;

  @NonNull
  public final LinearLayout layoutTestAnswerCanContainer;

  @NonNull
  public final LinearLayoutCompat layoutTopActionBar;

  @NonNull
  public final LinearLayout layoutWordPhoneticContainer;

  @NonNull
  public final LinearLayout layoutWordPhoneticSection;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUk;

  @NonNull
  public final FlexboxLayout layoutWordVoiceUs;

  @NonNull
  public final RTextView tvActionViewNext;

  /**
   * tvTestAnswerCanA to tvTestAnswerCanD are four separate fields, not a list, so code that
   * handles them together must name each one. Adding a fifth means changing this class, its
   * constructor and the subclass's slot table.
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
  public final TextView tvTestTypeText;

  @NonNull
  public final TextView tvTestWord;

  @NonNull
  public final TextView tvWordMeaning;

  /**
   * Typed as the module's MaxWidthTextView rather than TextView, so its own methods are reachable
   * without a cast; the subclass's cast of slot 13 fails if the layout uses another class.
   */
  @NonNull
  public final MaxWidthTextView tvWordPhoneticUk;

  @NonNull
  public final TextView tvWordPhoneticUs;

  @NonNull
  public final RCheckBox tvWordPlayAutoCheckbox;

  @NonNull
  public final Space viewWordPhoneticSpace;

  /**
   * Parameter order must match the subclass's super call. Several neighbours share a type, such as
   * five RTextViews in a row and two FlexboxLayouts, so a swap compiles yet wires the wrong view;
   * for example, layoutWordVoiceUk could end up holding the US container.
   */
  protected FragmentEnglishTestWordMeaningPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTestTypeImage, ImageView ivWordVoiceUk,
      ImageView ivWordVoiceUs, LinearLayoutCompat layoutBottomActionBar,
      LinearLayout layoutTestAnswerCanContainer, LinearLayoutCompat layoutTopActionBar,
      LinearLayout layoutWordPhoneticContainer, LinearLayout layoutWordPhoneticSection,
      FlexboxLayout layoutWordVoiceUk, FlexboxLayout layoutWordVoiceUs,
      RTextView tvActionViewNext, RTextView tvTestAnswerCanA, RTextView tvTestAnswerCanB,
      RTextView tvTestAnswerCanC, RTextView tvTestAnswerCanD, RTextView tvTestResultStatus,
      TextView tvTestTypeText, TextView tvTestWord, TextView tvWordMeaning,
      MaxWidthTextView tvWordPhoneticUk, TextView tvWordPhoneticUs, RCheckBox tvWordPlayAutoCheckbox,
      Space viewWordPhoneticSpace) {
    // Hands the local field count to the base class; the subclass passes 0 because nothing here is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTestTypeImage = ivTestTypeImage;
    this.ivWordVoiceUk = ivWordVoiceUk;
    this.ivWordVoiceUs = ivWordVoiceUs;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutTestAnswerCanContainer = layoutTestAnswerCanContainer;
    this.layoutTopActionBar = layoutTopActionBar;
    this.layoutWordPhoneticContainer = layoutWordPhoneticContainer;
    this.layoutWordPhoneticSection = layoutWordPhoneticSection;
    this.layoutWordVoiceUk = layoutWordVoiceUk;
    this.layoutWordVoiceUs = layoutWordVoiceUs;
    this.tvActionViewNext = tvActionViewNext;
    this.tvTestAnswerCanA = tvTestAnswerCanA;
    this.tvTestAnswerCanB = tvTestAnswerCanB;
    this.tvTestAnswerCanC = tvTestAnswerCanC;
    this.tvTestAnswerCanD = tvTestAnswerCanD;
    this.tvTestResultStatus = tvTestResultStatus;
    this.tvTestTypeText = tvTestTypeText;
    this.tvTestWord = tvTestWord;
    this.tvWordMeaning = tvWordMeaning;
    this.tvWordPhoneticUk = tvWordPhoneticUk;
    this.tvWordPhoneticUs = tvWordPhoneticUs;
    this.tvWordPlayAutoCheckbox = tvWordPlayAutoCheckbox;
    this.viewWordPhoneticSpace = viewWordPhoneticSpace;
  }

  /**
   * Inflates under the given parent with the default component; attachToRoot false lets the parent
   * supply layout parameters without adding the view, as a Fragment's onCreateView needs.
   */
  @NonNull
  public static FragmentEnglishTestWordMeaningPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnglishTestWordMeaningPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_english_test_word_meaning_picker and binds it in
    // one step, so the fields point into the new tree on return.
    return ViewDataBinding.<FragmentEnglishTestWordMeaningPickerBinding>inflateInternal(inflater, R.layout.fragment_english_test_word_meaning_picker, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the root has no layout parameters until something adds it to a
   * container.
   */
  @NonNull
  public static FragmentEnglishTestWordMeaningPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnglishTestWordMeaningPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag keep the new tree detached, which is what the
    // parentless overload relies on.
    return ViewDataBinding.<FragmentEnglishTestWordMeaningPickerBinding>inflateInternal(inflater, R.layout.fragment_english_test_word_meaning_picker, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with the default component.
   */
  public static FragmentEnglishTestWordMeaningPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnglishTestWordMeaningPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which holds only when the view is the root of
    // fragment_english_test_word_meaning_picker.
    return (FragmentEnglishTestWordMeaningPickerBinding)bind(component, view, R.layout.fragment_english_test_word_meaning_picker);
  }
}
