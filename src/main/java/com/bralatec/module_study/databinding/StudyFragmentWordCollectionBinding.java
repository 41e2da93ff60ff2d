/*
 * Gives a screen typed, final references to the views of the study_fragment_word_collection
 * layout, such as the action buttons, the show/hide toggles, the word list and the word counters,
 * so it does not have to look each view up. A concrete subclass fills these fields through the
 * protected constructor. Callers get an instance from the static inflate overloads, which build a
 * new view tree, or from bind, which wraps a tree that already exists. The non-deprecated
 * overloads fetch DataBindingUtil's default component and pass it to a deprecated overload, so
 * every path uses the same layout id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

/**
 * Abstract so that the layout id and the field set live here while a subclass decides how the
 * views are found. Every field is final and set once in the constructor, so it points at the same
 * view for the life of the binding.
 */
public abstract class StudyFragmentWordCollectionBinding extends ViewDataBinding {

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final RTextView btnRemove;

  @NonNull
  public final RTextView btnReview;

  @NonNull
  public final ConstraintLayout clOperateLayout;

  @NonNull
  public final ConstraintLayout clViewLayout;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivEyesCn;

  @NonNull
  public final ImageView ivEyesEn;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llMultiSell;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llViewCn;

  @NonNull
  public final LinearLayout llViewEn;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvViewCn;

  @NonNull
  public final TextView tvViewEn;

  @NonNull
  public final TextView tvWordsNum;

  @NonNull
  public final TextView tvWordsNumTip;

  /**
   * Arguments are taken in this fixed order and each one is stored in the field of the same name,
   * so a subclass must pass its views in exactly this sequence.
   */
  protected StudyFragmentWordCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnFinish, RTextView btnRemove, RTextView btnReview,
      ConstraintLayout clOperateLayout, ConstraintLayout clViewLayout, FrameLayout flBottom,
      ImageView ivEyesCn, ImageView ivEyesEn, ImageView ivSelectAll, ImageView ivSort,
      LinearLayout llMultiSell, LinearLayout llSelectAll, LinearLayout llSort,
      LinearLayout llViewCn, LinearLayout llViewEn, RecyclerView rvWords,
      SmartRefreshLayout smartRefreshLayout, TextView tvViewCn, TextView tvViewEn,
      TextView tvWordsNum, TextView tvWordsNumTip) {
    // The base constructor receives the component, the root view and the count of observable local
    // fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnRemove = btnRemove;
    this.btnReview = btnReview;
    this.clOperateLayout = clOperateLayout;
    this.clViewLayout = clViewLayout;
    this.flBottom = flBottom;
    this.ivEyesCn = ivEyesCn;
    this.ivEyesEn = ivEyesEn;
    this.ivSelectAll = ivSelectAll;
    this.ivSort = ivSort;
    this.llMultiSell = llMultiSell;
    this.llSelectAll = llSelectAll;
    this.llSort = llSort;
    this.llViewCn = llViewCn;
    this.llViewEn = llViewEn;
    this.rvWords = rvWords;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvViewCn = tvViewCn;
    this.tvViewEn = tvViewEn;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumTip = tvWordsNumTip;
  }

  @NonNull
  public static StudyFragmentWordCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the new root and, only when attachToRoot is true,
    // also receives it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id. inflateInternal inflates that layout
    // and returns the concrete binding for its root.
    return ViewDataBinding.<StudyFragmentWordCollectionBinding>inflateInternal(inflater, R.layout.study_fragment_word_collection, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentWordCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout are not applied to
    // any container until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<StudyFragmentWordCollectionBinding>inflateInternal(inflater, R.layout.study_fragment_word_collection, null, false, component);
  }

  @NonNull
  public static StudyFragmentWordCollectionBinding bind(@NonNull View view) {
    // For a view tree that was already inflated from this same layout, for example one created by
    // a fragment's own inflation call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast in this overload relies on the binding created for this layout id being of this
    // type.
    return (StudyFragmentWordCollectionBinding)bind(component, view, R.layout.study_fragment_word_collection);
  }
}
