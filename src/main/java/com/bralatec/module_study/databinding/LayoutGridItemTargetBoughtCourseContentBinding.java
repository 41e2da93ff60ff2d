/*
 * Exposes the views of a grid item for a bought course, with a cover image, level bar, progress
 * bar and text fields, and gives static factories to inflate the layout or bind to an inflated
 * one. Each factory reaches a ViewDataBinding helper with
 * R.layout.layout_grid_item_target_bought_course_content, and the subclass supplies every view
 * through the protected constructor. The non-deprecated overloads differ from the deprecated ones
 * only in passing DataBindingUtil.getDefaultComponent() for the component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;
import com.bralatec.lib_common.widget.StarBar;
import com.bralatec.module_study.R;

public abstract class LayoutGridItemTargetBoughtCourseContentBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivCourseCover;

  /**
   * Holds the cover; the subclass takes it from slot 1, the first id in its map, while the cover
   * image itself comes from slot 3.
   */
  @NonNull
  public final SimpleEqualFrameLayout ivCourseCoverContainer;

  @NonNull
  public final FrameLayout ivCourseCoverParent;

  @NonNull
  public final RTextView ivCourseLabel;

  @NonNull
  public final StarBar ivCourseLevel;

  /**
   * The only ProgressBar in this binding; the subclass fills it from slot 9.
   */
  @NonNull
  public final ProgressBar pbCourseStudyProgress;

  @NonNull
  public final TextView tvCourseHour;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStudyProgressPercent;

  @NonNull
  public final TextView tvCourseStudyProgressPercentHint;

  @NonNull
  public final TextView tvCourseStudyStatics;

  /**
   * Views arrive in a fixed parameter order that the subclass must match exactly; a swapped
   * argument of the same type, such as two TextViews, would compile yet point a field at the wrong
   * view.
   */
  protected LayoutGridItemTargetBoughtCourseContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivCourseCover, SimpleEqualFrameLayout ivCourseCoverContainer,
      FrameLayout ivCourseCoverParent, RTextView ivCourseLabel, StarBar ivCourseLevel,
      ProgressBar pbCourseStudyProgress, TextView tvCourseHour, TextView tvCourseName,
      TextView tvCourseStudyProgressPercent, TextView tvCourseStudyProgressPercentHint,
      TextView tvCourseStudyStatics) {
    // The subclass passes 0, so the base class tracks no observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseCover = ivCourseCover;
    this.ivCourseCoverContainer = ivCourseCoverContainer;
    this.ivCourseCoverParent = ivCourseCoverParent;
    this.ivCourseLabel = ivCourseLabel;
    this.ivCourseLevel = ivCourseLevel;
    this.pbCourseStudyProgress = pbCourseStudyProgress;
    this.tvCourseHour = tvCourseHour;
    this.tvCourseName = tvCourseName;
    this.tvCourseStudyProgressPercent = tvCourseStudyProgressPercent;
    this.tvCourseStudyProgressPercentHint = tvCourseStudyProgressPercentHint;
    this.tvCourseStudyStatics = tvCourseStudyStatics;
  }

  /**
   * With attachToRoot true the inflated view is added to root right away; with false it is only
   * measured against root's layout params.
   */
  @NonNull
  public static LayoutGridItemTargetBoughtCourseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and parent straight to inflateInternal; component may be null.
   */
  @Deprecated
  @NonNull
  public static LayoutGridItemTargetBoughtCourseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGridItemTargetBoughtCourseContentBinding>inflateInternal(inflater, R.layout.layout_grid_item_target_bought_course_content, root, attachToRoot, component);
  }

  /**
   * Has no parent to take layout params from, which suits a view that is added to a container
   * later.
   */
  @NonNull
  public static LayoutGridItemTargetBoughtCourseContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGridItemTargetBoughtCourseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, written out with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutGridItemTargetBoughtCourseContentBinding>inflateInternal(inflater, R.layout.layout_grid_item_target_bought_course_content, null, false, component);
  }

  /**
   * Use on a view already inflated from this layout, for example one made without data binding.
   */
  @NonNull
  public static LayoutGridItemTargetBoughtCourseContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGridItemTargetBoughtCourseContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is sound because the lookup is keyed by this layout's id.
    return (LayoutGridItemTargetBoughtCourseContentBinding)bind(component, view, R.layout.layout_grid_item_target_bought_course_content);
  }
}
