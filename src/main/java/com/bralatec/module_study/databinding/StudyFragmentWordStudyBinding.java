/*
 * Gives typed access to the views of the study_fragment_word_study layout. These are three icons,
 * three LinearLayout rows, a RecyclerView inside a SmartRefreshLayout, and three TextViews. An
 * instance comes either from inflate, which builds the tree from the layout resource, or from
 * bind, which wraps a tree that was already inflated from it. The overloads without a component
 * argument delegate to their deprecated twins with DataBindingUtil's default component. The
 * concrete subclass gives the constructor the eleven views it found, and each is then held in a
 * final public field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.study_fragment_word_study.
 */
public abstract class StudyFragmentWordStudyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEyesCn;

  @NonNull
  public final ImageView ivEyesEn;

  @NonNull
  public final ImageView ivSort;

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

  /**
   * Arguments arrive in the same order as the subclass's id slots 1 to 11, so a new view in the
   * layout needs a parameter, a field and an assignment here. _localFieldCount sizes
   * ViewDataBinding's table of observed fields.
   */
  protected StudyFragmentWordStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEyesCn,
      ImageView ivEyesEn,
      ImageView ivSort,
      LinearLayout llSort,
      LinearLayout llViewCn,
      LinearLayout llViewEn,
      RecyclerView rvWords,
      SmartRefreshLayout smartRefreshLayout,
      TextView tvViewCn,
      TextView tvViewEn,
      TextView tvWordsNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEyesCn = ivEyesCn;
    this.ivEyesEn = ivEyesEn;
    this.ivSort = ivSort;
    this.llSort = llSort;
    this.llViewCn = llViewCn;
    this.llViewEn = llViewEn;
    this.rvWords = rvWords;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvViewCn = tvViewCn;
    this.tvViewEn = tvViewEn;
    this.tvWordsNum = tvWordsNum;
  }

  @NonNull
  public static StudyFragmentWordStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this matches calling the four-argument overload
    // with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the inflater and returns its binding. If
    // attachToRoot is true, the new tree is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<StudyFragmentWordStudyBinding>inflateInternal(inflater, R.layout.study_fragment_word_study, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentWordStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container and stays
    // unattached until the caller adds it.
    return ViewDataBinding.<StudyFragmentWordStudyBinding>inflateInternal(inflater, R.layout.study_fragment_word_study, null, false, component);
  }

  public static StudyFragmentWordStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentWordStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type for the view, and the cast here relies on the view
    // having been inflated from study_fragment_word_study.
    return (StudyFragmentWordStudyBinding)bind(component, view, R.layout.study_fragment_word_study);
  }
}
