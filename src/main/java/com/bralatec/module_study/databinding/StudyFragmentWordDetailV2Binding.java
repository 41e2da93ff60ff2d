/*
 * Gives a screen typed references to the views of the study_fragment_word_detail_v2 layout. These
 * are a header with the word, its US and EN phonetics with voice icons, its meaning and a level
 * badge, then four sections, each pairing a container and a tag label with a RecyclerView, and a
 * bottom bar with a like control and a confirm button. A concrete subclass sets the final fields
 * through the protected constructor. The static inflate and bind overloads are the ways to create
 * an instance. The non-deprecated overloads add DataBindingUtil's default component and pass it to
 * a deprecated one, so every path uses the same layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

/**
 * Abstract so that the layout id and the fields stay here while a subclass locates the views. Each
 * field is final and assigned once, so it refers to the same view for the whole life of the
 * binding.
 */
public abstract class StudyFragmentWordDetailV2Binding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clCognate;

  @NonNull
  public final ConstraintLayout clLikelyWord;

  @NonNull
  public final ConstraintLayout clRelativeWord;

  @NonNull
  public final ConstraintLayout clSentence;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RLinearLayout llLike;

  /**
   * The layout's root ConstraintLayout. The concrete subclass fills it from slot 0, so it is the
   * same view the binding was created for.
   */
  @NonNull
  public final ConstraintLayout loadSirView;

  @NonNull
  public final ImageView studyIvLike;

  @NonNull
  public final ImageView studyIvVoiceEn;

  @NonNull
  public final ImageView studyIvVoiceUs;

  @NonNull
  public final LinearLayout studyLinBaseInfo;

  @NonNull
  public final RecyclerView studyRvCognate;

  @NonNull
  public final RecyclerView studyRvLikelyWord;

  @NonNull
  public final RecyclerView studyRvRelativeWord;

  @NonNull
  public final RecyclerView studyRvSentence;

  @NonNull
  public final RTextView studyTvConfirm;

  @NonNull
  public final RTextView studyTvLvl;

  @NonNull
  public final TextView studyTvMeans;

  @NonNull
  public final TextView studyTvPhoneticEn;

  @NonNull
  public final TextView studyTvPhoneticUs;

  @NonNull
  public final TextView studyTvWord;

  @NonNull
  public final TextView tvCognateTag;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikelyWordTag;

  @NonNull
  public final TextView tvRelativeWordTag;

  @NonNull
  public final TextView tvSentenceTag;

  /**
   * Twenty-five views arrive in this fixed order and each one is stored in the field of the same
   * name. A subclass that swaps two arguments of the same type, such as two RecyclerViews,
   * compiles but wires the wrong view to that field.
   */
  protected StudyFragmentWordDetailV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCognate, ConstraintLayout clLikelyWord, ConstraintLayout clRelativeWord,
      ConstraintLayout clSentence, LinearLayout llBottom, RLinearLayout llLike,
      ConstraintLayout loadSirView, ImageView studyIvLike, ImageView studyIvVoiceEn,
      ImageView studyIvVoiceUs, LinearLayout studyLinBaseInfo, RecyclerView studyRvCognate,
      RecyclerView studyRvLikelyWord, RecyclerView studyRvRelativeWord,
      RecyclerView studyRvSentence, RTextView studyTvConfirm, RTextView studyTvLvl,
      TextView studyTvMeans, TextView studyTvPhoneticEn, TextView studyTvPhoneticUs,
      TextView studyTvWord, TextView tvCognateTag, TextView tvLike, TextView tvLikelyWordTag,
      TextView tvRelativeWordTag, TextView tvSentenceTag) {
    // The base class receives the component, the root and the count of observable local fields
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCognate = clCognate;
    this.clLikelyWord = clLikelyWord;
    this.clRelativeWord = clRelativeWord;
    this.clSentence = clSentence;
    this.llBottom = llBottom;
    this.llLike = llLike;
    this.loadSirView = loadSirView;
    this.studyIvLike = studyIvLike;
    this.studyIvVoiceEn = studyIvVoiceEn;
    this.studyIvVoiceUs = studyIvVoiceUs;
    this.studyLinBaseInfo = studyLinBaseInfo;
    this.studyRvCognate = studyRvCognate;
    this.studyRvLikelyWord = studyRvLikelyWord;
    this.studyRvRelativeWord = studyRvRelativeWord;
    this.studyRvSentence = studyRvSentence;
    this.studyTvConfirm = studyTvConfirm;
    this.studyTvLvl = studyTvLvl;
    this.studyTvMeans = studyTvMeans;
    this.studyTvPhoneticEn = studyTvPhoneticEn;
    this.studyTvPhoneticUs = studyTvPhoneticUs;
    this.studyTvWord = studyTvWord;
    this.tvCognateTag = tvCognateTag;
    this.tvLike = tvLike;
    this.tvLikelyWordTag = tvLikelyWordTag;
    this.tvRelativeWordTag = tvRelativeWordTag;
    this.tvSentenceTag = tvSentenceTag;
  }

  @NonNull
  public static StudyFragmentWordDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the new root its layout parameters and, only when attachToRoot is true,
    // also adopts it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates this fixed layout and builds the
    // concrete binding around its root.
    return ViewDataBinding.<StudyFragmentWordDetailV2Binding>inflateInternal(inflater, R.layout.study_fragment_word_detail_v2, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentWordDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout are not resolved
    // until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<StudyFragmentWordDetailV2Binding>inflateInternal(inflater, R.layout.study_fragment_word_detail_v2, null, false, component);
  }

  @NonNull
  public static StudyFragmentWordDetailV2Binding bind(@NonNull View view) {
    // For a view tree already inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordDetailV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout id has this type.
    return (StudyFragmentWordDetailV2Binding)bind(component, view, R.layout.study_fragment_word_detail_v2);
  }
}
