/*
 * Exposes sixteen views with IDs from the study_pay_include_top_course_info_v2 layout as typed
 * final fields: four ConstraintLayout Groups, one RecyclerView and eleven text views. The Groups
 * let callers show or hide several views at once, while the text views and the list are filled
 * directly. Static factories inflate the layout or bind an already inflated root, each by passing
 * this layout's resource ID to ViewDataBinding, which returns the concrete subclass. Fields are
 * set once by the constructor and cannot be replaced.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_pay_include_top_course_info_v2.
 */
public abstract class StudyPayIncludeTopCourseInfoV2Binding extends ViewDataBinding {
  /**
   * A Group draws nothing itself; setting its visibility applies to every view it references, so
   * one call hides or shows a whole block.
   */
  @NonNull
  public final Group groupDataErrorNotShow;

  @NonNull
  public final Group groupIntegral;

  @NonNull
  public final Group groupPriceAll;

  @NonNull
  public final Group groupViewsTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCourseOrderCoinSum;

  @NonNull
  public final TextView tvCourseOrderPrice;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvPriceAllSum;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceDiscountSum;

  @NonNull
  public final TextView tvPriceIntegrationDiscount;

  @NonNull
  public final TextView tvPriceIntegrationDiscountSum;

  @NonNull
  public final TextView tvPricePackage;

  @NonNull
  public final TextView tvPricePackageTitle;

  @NonNull
  public final TextView tvRealPriceAllTitle;

  /**
   * Arguments are sorted by field name and eleven of them are TextViews, so a swapped position
   * compiles and puts text in the wrong view.
   */
  protected StudyPayIncludeTopCourseInfoV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupDataErrorNotShow,
      Group groupIntegral,
      Group groupPriceAll,
      Group groupViewsTop,
      RecyclerView recyclerView,
      TextView tvCourseOrderCoinSum,
      TextView tvCourseOrderPrice,
      TextView tvIntegral,
      TextView tvPriceAllSum,
      TextView tvPriceDiscount,
      TextView tvPriceDiscountSum,
      TextView tvPriceIntegrationDiscount,
      TextView tvPriceIntegrationDiscountSum,
      TextView tvPricePackage,
      TextView tvPricePackageTitle,
      TextView tvRealPriceAllTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDataErrorNotShow = groupDataErrorNotShow;
    this.groupIntegral = groupIntegral;
    this.groupPriceAll = groupPriceAll;
    this.groupViewsTop = groupViewsTop;
    this.recyclerView = recyclerView;
    this.tvCourseOrderCoinSum = tvCourseOrderCoinSum;
    this.tvCourseOrderPrice = tvCourseOrderPrice;
    this.tvIntegral = tvIntegral;
    this.tvPriceAllSum = tvPriceAllSum;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceDiscountSum = tvPriceDiscountSum;
    this.tvPriceIntegrationDiscount = tvPriceIntegrationDiscount;
    this.tvPriceIntegrationDiscountSum = tvPriceIntegrationDiscountSum;
    this.tvPricePackage = tvPricePackage;
    this.tvPricePackageTitle = tvPricePackageTitle;
    this.tvRealPriceAllTitle = tvRealPriceAllTitle;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller attaches the root
   * view.
   */
  @NonNull
  public static StudyPayIncludeTopCourseInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed untyped; the overloads without it supply DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static StudyPayIncludeTopCourseInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyPayIncludeTopCourseInfoV2Binding>inflateInternal(inflater, R.layout.study_pay_include_top_course_info_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static StudyPayIncludeTopCourseInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyPayIncludeTopCourseInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyPayIncludeTopCourseInfoV2Binding>inflateInternal(inflater, R.layout.study_pay_include_top_course_info_v2, null, false, component);
  }

  /**
   * Expects the root of a view inflated from study_pay_include_top_course_info_v2.
   */
  public static StudyPayIncludeTopCourseInfoV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyPayIncludeTopCourseInfoV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (StudyPayIncludeTopCourseInfoV2Binding)bind(component, view, R.layout.study_pay_include_top_course_info_v2);
  }
}
