/*
 * Describes the binding for layout_item_free_course and holds sixteen final view fields: the root
 * container, a cover image, name and two price texts, an action text, a status text, three user
 * avatars plus an overflow avatar, a study-count text, a FlipView in its frame, a
 * CourseNewsRecyclerView and a quotation image. The inflate overloads create a new tree through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing tree.
 * LayoutItemFreeCourseBindingImpl is the concrete class shown for this layout; it finds each view
 * once and hands it to the constructor here.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FlipView;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.CourseNewsRecyclerView;

@SuppressWarnings("deprecation")
public abstract class LayoutItemFreeCourseBinding extends ViewDataBinding {
  /**
   * Receives the root view itself, slot 0 in the Impl's bindings array, rather than a child found
   * by id.
   */
  @NonNull
  public final RConstraintLayout clCourse;

  @NonNull
  public final RFrameLayout flFlipView;

  /**
   * Its own view type from lib_common; its code is not shown here, so use only the methods it
   * declares.
   */
  @NonNull
  public final FlipView flipView;

  @NonNull
  public final RImageView ivCourseCover;

  @NonNull
  public final ImageView ivQuotation;

  /**
   * The three numbered avatars and ivUserAvatarMore are separate fields, so showing more avatars
   * means adding fields here and ids in the layout.
   */
  @NonNull
  public final RImageView ivUserAvatar1;

  @NonNull
  public final RImageView ivUserAvatar2;

  @NonNull
  public final RImageView ivUserAvatar3;

  @NonNull
  public final RImageView ivUserAvatarMore;

  /**
   * Typed as CourseNewsRecyclerView rather than a plain RecyclerView, so anything that replaces it
   * must keep that type.
   */
  @NonNull
  public final CourseNewsRecyclerView rvNews;

  @NonNull
  public final RTextView tvActionStudyOrGo;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseOriginalPrice;

  /**
   * tvCoursePrice and tvCourseOriginalPrice are separate TextViews; in the Impl they take slots 4
   * and 5 respectively.
   */
  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final RTextView tvFreeCoursesGainedStatus;

  @NonNull
  public final TextView tvStatsStudyNum;

  /**
   * The parameter order is fixed by this signature, and LayoutItemFreeCourseBindingImpl passes its
   * casts in exactly this order. Reordering either side would compile only if the types still line
   * up, and could otherwise put a view in the wrong field.
   */
  protected LayoutItemFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RConstraintLayout clCourse, RFrameLayout flFlipView, FlipView flipView,
      RImageView ivCourseCover, ImageView ivQuotation, RImageView ivUserAvatar1,
      RImageView ivUserAvatar2, RImageView ivUserAvatar3, RImageView ivUserAvatarMore,
      CourseNewsRecyclerView rvNews, RTextView tvActionStudyOrGo, TextView tvCourseName,
      TextView tvCourseOriginalPrice, TextView tvCoursePrice, RTextView tvFreeCoursesGainedStatus,
      TextView tvStatsStudyNum) {
    // Must run before any field is assigned, because ViewDataBinding keeps the root and component
    // these fields belong to.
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
    this.rvNews = rvNews;
    this.tvActionStudyOrGo = tvActionStudyOrGo;
    this.tvCourseName = tvCourseName;
    this.tvCourseOriginalPrice = tvCourseOriginalPrice;
    this.tvCoursePrice = tvCoursePrice;
    this.tvFreeCoursesGainedStatus = tvFreeCoursesGainedStatus;
    this.tvStatsStudyNum = tvStatsStudyNum;
  }

  @NonNull
  public static LayoutItemFreeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFreeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant, each naming
    // R.layout.layout_item_free_course.
    return ViewDataBinding.<LayoutItemFreeCourseBinding>inflateInternal(inflater, R.layout.layout_item_free_course, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFreeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout parameters from a
    // container until the caller adds it.
    return ViewDataBinding.<LayoutItemFreeCourseBinding>inflateInternal(inflater, R.layout.layout_item_free_course, null, false, component);
  }

  public static LayoutItemFreeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemFreeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view that is already inflated, using this layout's id; the cast
    // assumes the view really has this layout.
    return (LayoutItemFreeCourseBinding)bind(component, view, R.layout.layout_item_free_course);
  }
}
