/*
 * Exposes the ten views of study_layout_words_status as final, non-null fields, along with static
 * inflate and bind entry points for that layout. inflate builds a fresh tree from
 * R.layout.study_layout_words_status, and bind wraps a root that already exists. Both go through
 * ViewDataBinding and return this abstract type. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent(), and the constructor just stores the views a subclass
 * passes in.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyLayoutWordsStatusBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivBg;

  @NonNull
  public final ImageView ivFinishTag;

  /**
   * Declared as a LinearLayout, so it supports LinearLayout methods and casting it to ImageView
   * would fail at runtime.
   */
  @NonNull
  public final LinearLayout ivMore;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView studyProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberDay;

  @NonNull
  public final TextView tvNumberTip;

  @NonNull
  public final RTextView tvSetting;

  @NonNull
  public final TextView tvTotal;

  /**
   * Called by a subclass with views in alphabetical field order after the ViewDataBinding setup.
   * The six TextView parameters would still compile if swapped, so their order must match the
   * fields.
   */
  protected StudyLayoutWordsStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivBg, ImageView ivFinishTag, LinearLayout ivMore,
      FrameLayout progressLayout, TextView studyProgress, TextView tvName, TextView tvNumberDay,
      TextView tvNumberTip, RTextView tvSetting, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivFinishTag = ivFinishTag;
    this.ivMore = ivMore;
    this.progressLayout = progressLayout;
    this.studyProgress = studyProgress;
    this.tvName = tvName;
    this.tvNumberDay = tvNumberDay;
    this.tvNumberTip = tvNumberTip;
    this.tvSetting = tvSetting;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static StudyLayoutWordsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutWordsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutWordsStatusBinding>inflateInternal(inflater, R.layout.study_layout_words_status, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutWordsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLayoutWordsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the status root is created without container
    // layout params.
    return ViewDataBinding.<StudyLayoutWordsStatusBinding>inflateInternal(inflater, R.layout.study_layout_words_status, null, false, component);
  }

  public static StudyLayoutWordsStatusBinding bind(@NonNull View view) {
    // view must be the root of an inflated study_layout_words_status, since the binding is
    // resolved by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutWordsStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyLayoutWordsStatusBinding)bind(component, view, R.layout.study_layout_words_status);
  }
}
