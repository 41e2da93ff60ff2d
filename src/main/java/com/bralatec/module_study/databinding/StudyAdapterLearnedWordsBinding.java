/*
 * Gives typed, non-null handles to the four views of the learned-words item layout: a CheckBox, a
 * play ImageView and two TextViews. inflate builds a new tree from study_adapter_learned_words,
 * and bind wraps one already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which delegate to ViewDataBinding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

/**
 * Abstract; a subclass supplies the four views through the protected constructor.
 */
public abstract class StudyAdapterLearnedWordsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  protected StudyAdapterLearnedWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ImageView ivPlay, TextView tvName, TextView tvValue) {
    // Passes on the count of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @NonNull
  public static StudyAdapterLearnedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the component set as DataBindingUtil's default at the moment of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterLearnedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller adds the view.
    return ViewDataBinding.<StudyAdapterLearnedWordsBinding>inflateInternal(inflater, R.layout.study_adapter_learned_words, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterLearnedWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterLearnedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root view is returned detached and without container layout params.
    return ViewDataBinding.<StudyAdapterLearnedWordsBinding>inflateInternal(inflater, R.layout.study_adapter_learned_words, null, false, component);
  }

  public static StudyAdapterLearnedWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static StudyAdapterLearnedWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from study_adapter_learned_words.
    return (StudyAdapterLearnedWordsBinding)bind(component, view, R.layout.study_adapter_learned_words);
  }
}
