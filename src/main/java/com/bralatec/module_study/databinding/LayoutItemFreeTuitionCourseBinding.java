/*
 * Describes the binding for layout_item_free_tuition_course and exposes fifteen final view fields:
 * the root container, a cover image, name and two price texts, an action text, a users row with
 * three avatars and an overflow avatar, a study-count text, a FlipView with its frame and a
 * quotation image. Instances come from the inflate overloads, which go through
 * ViewDataBinding.inflateInternal with this layout's id, or from bind on an existing tree.
 * LayoutItemFreeTuitionCourseBindingImpl locates each view once and passes it to this class's
 * constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FlipView;
import com.bralatec.module_study.R;

@SuppressWarnings("deprecation")
public abstract class LayoutItemFreeTuitionCourseBinding extends ViewDataBinding {
  /**
   * Filled with the root view, slot 0 in the Impl's bindings array, not with a child found by id.
   */
  @NonNull
  public final RConstraintLayout clCourse;

  @NonNull
  public final RFrameLayout flFlipView;

  /**
   * Comes from lib_common and its code is not shown here, so callers should rely only on the
   * methods it exposes.
   */
  @NonNull
  public final FlipView flipView;

  @NonNull
  public final RImageView ivCourseCover;

  @NonNull
  public final ImageView ivQuotation;

  @NonNull
  public final RImageView ivUserAvatar1;

  @NonNull
  public final RImageView ivUserAvatar2;

  @NonNull
  public final RImageView ivUserAvatar3;

  @NonNull
  public final RImageView ivUserAvatarMore;

  /**
   * A LinearLayout that holds the avatar row; unlike LayoutItemFreeCourseBinding, this binding has
   * no news list or gained-status text.
   */
  @NonNull
  public final LinearLayout layoutCourseUsers;

  @NonNull
  public final RTextView tvActionStudyOrGo;

  @NonNull
  public final TextView tvCourseName;

  /**
   * The original and current prices are two TextViews; the Impl fills them from slots 4 and 3
   * respectively.
   */
  @NonNull
  public final TextView tvCourseOriginalPrice;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvStatsStudyNum;

  /**
   * The argument order here must match the cast order in LayoutItemFreeTuitionCourseBindingImpl.
   * Two views of the same type swapped by mistake would still compile but would end up in the
   * wrong fields.
   */
  protected LayoutItemFreeTuitionCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout clCourse, RFrameLayout flFlipView,
      FlipView flipView, RImageView ivCourseCover, ImageView ivQuotation,
      RImageView ivUserAvatar1, RImageView ivUserAvatar2, RImageView ivUserAvatar3,
      RImageView ivUserAvatarMore, LinearLayout layoutCourseUsers, RTextView tvActionStudyOrGo,
      TextView tvCourseName, TextView tvCourseOriginalPrice, TextView tvCoursePrice,
      TextView tvStatsStudyNum) {
    // The super call registers the root and component with ViewDataBinding before the child fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCourse = clCourse;
    this.flFlipView = flFlipView;
    this.flipView = flipView;
    this.ivCourseCover = ivCourseCover;
    this.ivQuotation = ivQuotation;
    this.ivUserAvatar1 = ivUserAvatar1;
    this.ivUserAvatar2 = ivUserAvatar2;
    this.ivUserAvatar3 = ivUserAvatar3;
    this.ivUserAvatarMore = ivUserAvatarMore;
    this.layoutCourseUsers = layoutCourseUsers;
    this.tvActionStudyOrGo = tvActionStudyOrGo;
    this.tvCourseName = tvCourseName;
    this.tvCourseOriginalPrice = tvCourseOriginalPrice;
    this.tvCoursePrice = tvCoursePrice;
    this.tvStatsStudyNum = tvStatsStudyNum;
  }

  @NonNull
  public static LayoutItemFreeTuitionCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFreeTuitionCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only inflate path that names the layout resource together with a caller-supplied parent.
    return ViewDataBinding.<LayoutItemFreeTuitionCourseBinding>inflateInternal(inflater, R.layout.layout_item_free_tuition_course, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemFreeTuitionCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFreeTuitionCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and has no parent layout parameters.
    return ViewDataBinding.<LayoutItemFreeTuitionCourseBinding>inflateInternal(inflater, R.layout.layout_item_free_tuition_course, null, false, component);
  }

  public static LayoutItemFreeTuitionCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemFreeTuitionCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses which binding ViewDataBinding builds for the view; the cast expects
    // that to be this type.
    return (LayoutItemFreeTuitionCourseBinding)bind(component, view, R.layout.layout_item_free_tuition_course);
  }
}
