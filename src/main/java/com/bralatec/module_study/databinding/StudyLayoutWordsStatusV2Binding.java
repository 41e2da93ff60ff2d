/*
 * Declares typed, final view fields for the study_layout_words_status_v2 layout and the static
 * ways to get a binding for it. inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal with that layout id. bind overloads attach to a view that is
 * already inflated. In both cases a concrete subclass is created and passes each located view into
 * the protected constructor. Overloads without a component argument forward using
 * DataBindingUtil's default component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyLayoutWordsStatusV2Binding extends ViewDataBinding {
  @NonNull
  public final RImageView ivBg;

  @NonNull
  public final ImageView ivTime;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Here studyProgress is a plain View, while the same id in StudyLayoutWordsStatusBindingImpl is
   * cast to TextView; code shared between the two layouts cannot call text methods on it.
   */
  @NonNull
  public final View studyProgress;

  @NonNull
  public final AppCompatTextView tvEt;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvNumberDay;

  @NonNull
  public final TextView tvNumberTip;

  @NonNull
  public final RTextView tvSetting;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvTotal;

  /**
   * The parameter order fixes the order in which a subclass must pass views. Neighbours of the
   * same type, such as tvNumberDay and tvNumberTip, can be swapped without any compile error.
   */
  protected StudyLayoutWordsStatusV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivBg, ImageView ivTime, View line, FrameLayout progressLayout,
      View studyProgress, AppCompatTextView tvEt, AppCompatTextView tvName, TextView tvNumberDay,
      TextView tvNumberTip, RTextView tvSetting, TextView tvStudyTime, TextView tvTotal) {
    // _localFieldCount sizes the superclass table of observed fields; the concrete subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivTime = ivTime;
    this.line = line;
    this.progressLayout = progressLayout;
    this.studyProgress = studyProgress;
    this.tvEt = tvEt;
    this.tvName = tvName;
    this.tvNumberDay = tvNumberDay;
    this.tvNumberTip = tvNumberTip;
    this.tvSetting = tvSetting;
    this.tvStudyTime = tvStudyTime;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static StudyLayoutWordsStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil, and it may be null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutWordsStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<StudyLayoutWordsStatusV2Binding>inflateInternal(inflater, R.layout.study_layout_words_status_v2, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutWordsStatusV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied in this path, so the caller must add the returned root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutWordsStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<StudyLayoutWordsStatusV2Binding>inflateInternal(inflater, R.layout.study_layout_words_status_v2, null, false, component);
  }

  public static StudyLayoutWordsStatusV2Binding bind(@NonNull View view) {
    // The view must be the root of a study_layout_words_status_v2 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutWordsStatusV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view already carries a binding, the data-binding runtime returns that binding instead
    // of building another.
    return (StudyLayoutWordsStatusV2Binding)bind(component, view, R.layout.study_layout_words_status_v2);
  }
}
