/*
 * Gives typed access to the study_fragment_plan_setting layout: a count container, an info card
 * with an included status layout, a wheel picker with its tag image and title, and a confirm area
 * with a background image and a text button. Callers get an instance only through inflate or bind.
 * Each overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes one. That overload calls ViewDataBinding.inflateInternal or
 * bind with R.layout.study_fragment_plan_setting, which picks the concrete subclass. The fields
 * are final and set once in the constructor, in the order the subclass casts them.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.module_study.R;

public abstract class StudyFragmentPlanSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout commonLayoutConfirm;

  @NonNull
  public final RConstraintLayout conCount;

  @NonNull
  public final RLinearLayout cvInfo;

  /**
   * This is the binding of an included study_layout_words_status_v2 layout, not a View. Reach the
   * included views through its own fields.
   */
  @NonNull
  public final StudyLayoutWordsStatusV2Binding info;

  @NonNull
  public final ImageView ivWheelViewTag;

  @NonNull
  public final ImageView studyIvConfirmBg;

  @NonNull
  public final RTextView studyTvConfrim;

  @NonNull
  public final TextView tvWheelViewTitle;

  /**
   * The picker widget comes from lib_common's wheel dialog package, not the Android framework.
   */
  @NonNull
  public final WheelView wheelView;

  /**
   * The nine view arguments must keep this order. The subclass passes its bindings array slots
   * positionally, so reordering them would put the wrong object into each field.
   */
  protected StudyFragmentPlanSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout commonLayoutConfirm, RConstraintLayout conCount,
      RLinearLayout cvInfo, StudyLayoutWordsStatusV2Binding info, ImageView ivWheelViewTag,
      ImageView studyIvConfirmBg, RTextView studyTvConfrim, TextView tvWheelViewTitle,
      WheelView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.conCount = conCount;
    this.cvInfo = cvInfo;
    this.info = info;
    this.ivWheelViewTag = ivWheelViewTag;
    this.studyIvConfirmBg = studyIvConfirmBg;
    this.studyTvConfrim = studyTvConfrim;
    this.tvWheelViewTitle = tvWheelViewTitle;
    this.wheelView = wheelView;
  }

  @NonNull
  public static StudyFragmentPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to study_fragment_plan_setting. A binding of another layout
    // would fail the cast to this type.
    return ViewDataBinding.<StudyFragmentPlanSettingBinding>inflateInternal(inflater, R.layout.study_fragment_plan_setting, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment. The caller adds the root view to a container
    // itself.
    return ViewDataBinding.<StudyFragmentPlanSettingBinding>inflateInternal(inflater, R.layout.study_fragment_plan_setting, null, false, component);
  }

  public static StudyFragmentPlanSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentPlanSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated study_fragment_plan_setting layout for the cast to
    // hold.
    return (StudyFragmentPlanSettingBinding)bind(component, view, R.layout.study_fragment_plan_setting);
  }
}
