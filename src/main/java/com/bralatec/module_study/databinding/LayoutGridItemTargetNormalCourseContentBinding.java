/*
 * Exposes the views of a grid item for a course that is not yet bought, with cover, level bar,
 * name, hours, statistics and two price texts, and provides static factories to inflate or bind
 * that layout. Every factory ends in a ViewDataBinding helper with
 * R.layout.layout_grid_item_target_normal_course_content. The subclass fills the final fields
 * through the protected constructor in its fixed parameter order.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class LayoutGridItemTargetNormalCourseContentBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivCourseCover;

  @NonNull
  public final SimpleEqualFrameLayout ivCourseCoverContainer;

  @NonNull
  public final FrameLayout ivCourseCoverParent;

  @NonNull
  public final RTextView ivCourseLabel;

  @NonNull
  public final StarBar ivCourseLevel;

  @NonNull
  public final TextView tvCourseHour;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Filled by the subclass from slot 10, the last id in its map.
   */
  @NonNull
  public final TextView tvCourseOriginalPrice;

  /**
   * Filled from slot 9.
   */
  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseStudyStatics;

  /**
   * Unlike the bought course binding, this has no progress bar or percent texts, only the two
   * price fields.
   */
  protected LayoutGridItemTargetNormalCourseContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivCourseCover, SimpleEqualFrameLayout ivCourseCoverContainer,
      FrameLayout ivCourseCoverParent, RTextView ivCourseLabel, StarBar ivCourseLevel,
      TextView tvCourseHour, TextView tvCourseName, TextView tvCourseOriginalPrice,
      TextView tvCoursePrice, TextView tvCourseStudyStatics) {
    // The subclass passes 0 local fields, so nothing is observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseCover = ivCourseCover;
    this.ivCourseCoverContainer = ivCourseCoverContainer;
    this.ivCourseCoverParent = ivCourseCoverParent;
    this.ivCourseLabel = ivCourseLabel;
    this.ivCourseLevel = ivCourseLevel;
    this.tvCourseHour = tvCourseHour;
    this.tvCourseName = tvCourseName;
    this.tvCourseOriginalPrice = tvCourseOriginalPrice;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseStudyStatics = tvCourseStudyStatics;
  }

  /**
   * Default component; the parent, if given, supplies layout params and receives the view only
   * when attachToRoot is true.
   */
  @NonNull
  public static LayoutGridItemTargetNormalCourseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that pass their own component object; may be null.
   */
  @Deprecated
  @NonNull
  public static LayoutGridItemTargetNormalCourseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding made for it, typed here as
    // this class.
    return ViewDataBinding.<LayoutGridItemTargetNormalCourseContentBinding>inflateInternal(inflater, R.layout.layout_grid_item_target_normal_course_content, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the view is returned unattached.
   */
  @NonNull
  public static LayoutGridItemTargetNormalCourseContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGridItemTargetNormalCourseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same path as above with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutGridItemTargetNormalCourseContentBinding>inflateInternal(inflater, R.layout.layout_grid_item_target_normal_course_content, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout rather than inflating a new one.
   */
  @NonNull
  public static LayoutGridItemTargetNormalCourseContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGridItemTargetNormalCourseContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base result to this type; safe for this layout id.
    return (LayoutGridItemTargetNormalCourseContentBinding)bind(component, view, R.layout.layout_grid_item_target_normal_course_content);
  }
}
