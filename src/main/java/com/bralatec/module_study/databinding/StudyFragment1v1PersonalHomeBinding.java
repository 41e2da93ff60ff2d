/*
 * Gives typed access to the views of the study_fragment_1v1_personal_home layout: a banner, two
 * image views, a label RecyclerView and two text views. An instance comes either from inflating
 * the layout through one of the static inflate overloads or from wrapping a view that is already
 * inflated through bind. Both paths go through ViewDataBinding, which builds the concrete binding
 * for the layout id. Each overload without a component argument fills in DataBindingUtil's default
 * component and then delegates to its deprecated twin that takes the component explicitly.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;
import com.youth.banner.Banner;

/**
 * Abstract so that callers depend only on the view fields, while a subclass does the lookup of
 * views by id and the bind cycle.
 */
public abstract class StudyFragment1v1PersonalHomeBinding extends ViewDataBinding {

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView studyIvPersonalIntroduce;

  @NonNull
  public final ImageView studyIvVideoIntroduce;

  @NonNull
  public final RecyclerView studyRvLabel;

  @NonNull
  public final TextView studyTvIntroduce;

  @NonNull
  public final TextView tvVideoLable;

  /**
   * The subclass passes in views it has already found and cast. _localFieldCount goes to the base
   * class, which sizes its storage for observed fields from it.
   */
  protected StudyFragment1v1PersonalHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ImageView studyIvPersonalIntroduce,
      ImageView studyIvVideoIntroduce, RecyclerView studyRvLabel, TextView studyTvIntroduce,
      TextView tvVideoLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.studyIvPersonalIntroduce = studyIvPersonalIntroduce;
    this.studyIvVideoIntroduce = studyIvVideoIntroduce;
    this.studyRvLabel = studyRvLabel;
    this.studyTvIntroduce = studyTvIntroduce;
    this.tvVideoLable = tvVideoLable;
  }

  /**
   * attachToRoot follows LayoutInflater semantics. If true, the inflated tree is added to root. If
   * false, root only supplies layout params, so a null root with false yields a detached tree.
   */
  @NonNull
  public static StudyFragment1v1PersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragment1v1PersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragment1v1PersonalHomeBinding>inflateInternal(inflater, R.layout.study_fragment_1v1_personal_home, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root with attachToRoot false, so the returned root carries no parent
   * layout params until a caller adds it somewhere.
   */
  @NonNull
  public static StudyFragment1v1PersonalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragment1v1PersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragment1v1PersonalHomeBinding>inflateInternal(inflater, R.layout.study_fragment_1v1_personal_home, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one. The view is expected to be the root
   * inflated from study_fragment_1v1_personal_home.
   */
  public static StudyFragment1v1PersonalHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragment1v1PersonalHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding. This cast depends on the layout id mapping
    // to this binding type.
    return (StudyFragment1v1PersonalHomeBinding)bind(component, view, R.layout.study_fragment_1v1_personal_home);
  }
}
