/*
 * Holds typed, non-null handles to the fifteen views of the single free-course card, including a
 * FlipView, a CourseNewsRecyclerView and four avatar images. inflate creates the card from
 * study_adapter_famous_teacher_free_course_single, and bind wraps an existing one. The same layout
 * is included twice by the two-card row, whose binding receives two instances of this class. The
 * component-less overloads use DataBindingUtil's default component.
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

public abstract class StudyAdapterFamousTeacherFreeCourseSingleBinding extends ViewDataBinding {
  /**
   * The card's root view; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RConstraintLayout clCourse;

  @NonNull
  public final RFrameLayout flFlipView;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final ImageView ivQuotation;

  /**
   * Three numbered avatar fields plus ivUserAvatarMore, each a separate RImageView mapped from its
   * own id.
   */
  @NonNull
  public final RImageView ivUserAvatar1;

  @NonNull
  public final RImageView ivUserAvatar2;

  @NonNull
  public final RImageView ivUserAvatar3;

  @NonNull
  public final RImageView ivUserAvatarMore;

  @NonNull
  public final CourseNewsRecyclerView rvNews;

  /**
   * Mapped from the id tv_action_study_or_go, the only id in this card written with underscores.
   */
  @NonNull
  public final RTextView tvActionStudyOrGo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * tvPrice and tvOriginalPrice are separate TextViews, filled from slots 3 and 4 respectively.
   */
  @NonNull
  public final TextView tvPrice;

  protected StudyAdapterFamousTeacherFreeCourseSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout clCourse, RFrameLayout flFlipView, FlipView flipView,
      RImageView ivImage, ImageView ivQuotation, RImageView ivUserAvatar1, RImageView ivUserAvatar2,
      RImageView ivUserAvatar3, RImageView ivUserAvatarMore, CourseNewsRecyclerView rvNews,
      RTextView tvActionStudyOrGo, TextView tvName, TextView tvNumber, TextView tvOriginalPrice,
      TextView tvPrice) {
    // The subclass passes 0, so this card observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCourse = clCourse;
    this.flFlipView = flFlipView;
    this.flipView = flipView;
    this.ivImage = ivImage;
    this.ivQuotation = ivQuotation;
    this.ivUserAvatar1 = ivUserAvatar1;
    this.ivUserAvatar2 = ivUserAvatar2;
    this.ivUserAvatar3 = ivUserAvatar3;
    this.ivUserAvatarMore = ivUserAvatarMore;
    this.rvNews = rvNews;
    this.tvActionStudyOrGo = tvActionStudyOrGo;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static StudyAdapterFamousTeacherFreeCourseSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterFamousTeacherFreeCourseSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the card is added to root; with false, root only lends layout params.
    return ViewDataBinding.<StudyAdapterFamousTeacherFreeCourseSingleBinding>inflateInternal(inflater, R.layout.study_adapter_famous_teacher_free_course_single, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterFamousTeacherFreeCourseSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterFamousTeacherFreeCourseSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: there is no parent, so the view gets no layout params from a container.
    return ViewDataBinding.<StudyAdapterFamousTeacherFreeCourseSingleBinding>inflateInternal(inflater, R.layout.study_adapter_famous_teacher_free_course_single, null, false, component);
  }

  public static StudyAdapterFamousTeacherFreeCourseSingleBinding bind(@NonNull View view) {
    // Uses the default component set in DataBindingUtil at the moment of the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static StudyAdapterFamousTeacherFreeCourseSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from the single-card layout.
    return (StudyAdapterFamousTeacherFreeCourseSingleBinding)bind(component, view, R.layout.study_adapter_famous_teacher_free_course_single);
  }
}
