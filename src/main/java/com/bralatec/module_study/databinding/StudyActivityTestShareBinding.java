/*
 * Declares typed fields for the twenty id-bearing parts of study_activity_test_share, one of them
 * a nested binding, plus the factory methods that produce or attach a binding for that layout. A
 * concrete subclass passes every view into the protected constructor, which stores each in a final
 * field. inflate builds a new view tree, with or without a parent, while bind wraps an existing
 * one. The overloads that omit a component supply DataBindingUtil's default component and defer to
 * the deprecated explicit versions.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding for R.layout.study_activity_test_share.
 */
public abstract class StudyActivityTestShareBinding extends ViewDataBinding {
  /**
   * btnSave, btnShare and content are all RLinearLayout, so they can only be told apart by their
   * position in the constructor.
   */
  @NonNull
  public final RLinearLayout btnSave;

  @NonNull
  public final RLinearLayout btnShare;

  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final RLinearLayout content;

  /**
   * The two Guideline fields are positioning helpers inside the ConstraintLayout; they have no
   * visible content.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRank;

  /**
   * Holds a binding, not a view; reach the inner views through its own fields.
   */
  @NonNull
  public final StudyLayoutPosterQrCodeBinding layoutPosterQrCode;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Nine TextView fields follow; each title field is separate from the field that holds its
   * number.
   */
  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTodayNum;

  @NonNull
  public final TextView tvTodayNumTitle;

  @NonNull
  public final TextView tvTotalDayNum;

  @NonNull
  public final TextView tvTotalDayNumTitle;

  @NonNull
  public final TextView tvTotalWordsNum;

  @NonNull
  public final TextView tvTotalWordsNumTitle;

  /**
   * Final, like every field here, and assigned only in the constructor.
   */
  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Twenty arguments in a fixed order; nine are TextViews, so passing tvTodayNum where
   * tvTotalDayNum belongs would compile and silently mislabel the values.
   */
  protected StudyActivityTestShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout btnSave,
      RLinearLayout btnShare,
      ConstraintLayout clPoster,
      RLinearLayout content,
      Guideline guideline1,
      Guideline guideline2,
      ImageView ivBg,
      ImageView ivRank,
      StudyLayoutPosterQrCodeBinding layoutPosterQrCode,
      LinearLayout llBottom,
      TextView tvLocation,
      TextView tvMyRank,
      TextView tvRank,
      TextView tvTodayNum,
      TextView tvTodayNumTitle,
      TextView tvTotalDayNum,
      TextView tvTotalDayNumTitle,
      TextView tvTotalWordsNum,
      TextView tvTotalWordsNumTitle,
      WidgetTopBar widgetTopBar) {
    // ViewDataBinding is initialised with the component, root and local field count before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.clPoster = clPoster;
    this.content = content;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBg = ivBg;
    this.ivRank = ivRank;
    // The included layout's binding is stored like any view field.
    this.layoutPosterQrCode = layoutPosterQrCode;
    this.llBottom = llBottom;
    this.tvLocation = tvLocation;
    this.tvMyRank = tvMyRank;
    this.tvRank = tvRank;
    this.tvTodayNum = tvTodayNum;
    this.tvTodayNumTitle = tvTodayNumTitle;
    this.tvTotalDayNum = tvTotalDayNum;
    this.tvTotalDayNumTitle = tvTotalDayNumTitle;
    this.tvTotalWordsNum = tvTotalWordsNum;
    this.tvTotalWordsNumTitle = tvTotalWordsNumTitle;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Adds the default component; when attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static StudyActivityTestShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityTestShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates study_activity_test_share and returns the matching binding cast to
    // this type.
    return ViewDataBinding.<StudyActivityTestShareBinding>inflateInternal(inflater, R.layout.study_activity_test_share, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree: the chain ends with a null root and attachToRoot false.
   */
  @NonNull
  public static StudyActivityTestShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityTestShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, no parent layout params are applied to the new root view.
    return ViewDataBinding.<StudyActivityTestShareBinding>inflateInternal(inflater, R.layout.study_activity_test_share, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static StudyActivityTestShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityTestShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id steers the parent bind toward this binding type, and the cast returns it
    // typed.
    return (StudyActivityTestShareBinding)bind(component, view, R.layout.study_activity_test_share);
  }
}
