/*
 * Exposes typed, final references to the views of the promotion-course V2 layout, with static
 * factories that either inflate that layout or wrap a tree already inflated from it. Every factory
 * forwards the layout's resource id to the data-binding runtime, which builds the concrete
 * subclass; that subclass finds the views and passes them to the protected constructor. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones that take it explicitly.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.ScaleButton;
import com.bralatec.module_study.R;

public abstract class StudyDialogPromotionCourseV2Binding extends ViewDataBinding {
  /**
   * Typed as the common module's ScaleButton, so its own methods are reachable without a cast.
   */
  @NonNull
  public final ScaleButton btnBuy;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * flContent is also the layout's root view, the same object getRoot returns.
   */
  @NonNull
  public final RFrameLayout flContent;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View vGuide;

  @NonNull
  public final View viewTimeDivider;

  /**
   * The subclass must pass the ten views in this declared order; four are TextViews and two are
   * Views, so a swapped pair would compile and bind the wrong view.
   */
  protected StudyDialogPromotionCourseV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ScaleButton btnBuy, AppCompatImageView btnClose, RFrameLayout flContent,
      RImageView ivImage, TextView tvName, TextView tvPrice, TextView tvTime, TextView tvTitle,
      View vGuide, View viewTimeDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.flContent = flContent;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vGuide = vGuide;
    this.viewTimeDivider = viewTimeDivider;
  }

  /**
   * Builds a detached tree, with no parent and attachToRoot false, so the caller must add the root
   * itself.
   */
  @NonNull
  public static StudyDialogPromotionCourseV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogPromotionCourseV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogPromotionCourseV2Binding>inflateInternal(inflater, R.layout.study_dialog_promotion_course_v2, null, false, component);
  }

  @NonNull
  public static StudyDialogPromotionCourseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogPromotionCourseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogPromotionCourseV2Binding>inflateInternal(inflater, R.layout.study_dialog_promotion_course_v2, root, attachToRoot, component);
  }

  /**
   * Use only on a tree inflated from study_dialog_promotion_course_v2; the runtime finds the
   * binding class from that layout id, and the cast relies on it.
   */
  @NonNull
  public static StudyDialogPromotionCourseV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogPromotionCourseV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyDialogPromotionCourseV2Binding)bind(component, view, R.layout.study_dialog_promotion_course_v2);
  }
}
