/*
 * Declares typed handles for the id-bearing views of the layout_courses_detail_normal_v2 layout,
 * together with static factories that inflate that layout or bind an existing view of it. Besides
 * platform and library widgets, two fields hold the bindings of included layouts, so views inside
 * those layouts are reached through the nested objects. All fields are final and set once by the
 * protected constructor, which a concrete subclass calls after locating the views in the inflated
 * tree. The inflate and bind forms without a component supply DataBindingUtil's default component
 * and delegate to the overloads that take one, which are marked deprecated.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.BackgroundFrameLayout;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.module_study.R;

public abstract class LayoutCoursesDetailNormalV2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RTextView btnExchange;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RConstraintLayout clContent;

  @NonNull
  public final RConstraintLayout clTeacherInfo;

  @NonNull
  public final FissionLayout fissionLayout;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final BackgroundFrameLayout flVideoDetailTitle;

  @NonNull
  public final ImageView ivApplyNumber;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivDramaCommentExpression;

  @NonNull
  public final ImageView ivNotes;

  /**
   * Typed as RImageView rather than ImageView, so it exposes that library class's methods as well.
   */
  @NonNull
  public final RImageView ivTeacherPhoto;

  @NonNull
  public final ImageView ivVideoCollection;

  @NonNull
  public final ImageView ivVideoDetailMore;

  @NonNull
  public final ImageView ivVideoDetailNavBack;

  @NonNull
  public final LinearLayout layoutCourseContent;

  /**
   * Holds the binding object of an included layout, not a view; its own fields reach the views
   * inside it, and getRoot() returns the included layout's root view.
   */
  @NonNull
  public final StudyShowJoinGroupInfoBinding layoutJoinGroup;

  @NonNull
  public final LinearLayout layoutUnlockMask;

  @NonNull
  public final LinearLayout llCouponHint;

  @NonNull
  public final LinearLayout llDramaCommentInput;

  @NonNull
  public final RLinearLayout panelMain;

  @NonNull
  public final RTextView refundTipsLayout;

  @NonNull
  public final RecyclerView rvLabel;

  /**
   * Another nested binding for an included layout; use its fields rather than searching this
   * layout for the views it contains.
   */
  @NonNull
  public final StudyCourseDetailPackageSingleBinding studyCourseDetailTargetPackageSingle;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final RTextView tvAddOrViewCart;

  @NonNull
  public final RTextView tvApply;

  /**
   * Typed as LinearLayout despite its name, so TextView methods are not available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout tvApplyContainer;

  @NonNull
  public final TextView tvApplyNumber;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCouponHint;

  @NonNull
  public final RTextView tvDramaCommentContent;

  @NonNull
  public final TextView tvDramaCommentPost;

  @NonNull
  public final TextView tvLessonCount;

  @NonNull
  public final TextView tvLessonPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTeacherInfo;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherTitle;

  @NonNull
  public final TextView tvVideoDetailTitle;

  @NonNull
  public final LinearLayout videoViewPlayerGrand;

  /**
   * Typed as plain View, so only View methods such as visibility and background changes apply to
   * it.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final ChildViewPager viewPager;

  @NonNull
  public final RelativeLayout widgetTopBar;

  /**
   * Parameters follow alphabetical order of field name rather than position in the layout. Many
   * share a type, such as the TextView and ImageView ones, so two of them passed in swapped order
   * still compile but wire each field to the other's view.
   */
  protected LayoutCoursesDetailNormalV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RTextView btnExchange,
      ConstraintLayout clBottom, RConstraintLayout clContent, RConstraintLayout clTeacherInfo,
      FissionLayout fissionLayout, FrameLayout flVideoContainer,
      BackgroundFrameLayout flVideoDetailTitle, ImageView ivApplyNumber, ImageView ivArrow,
      ImageView ivCollect, ImageView ivContact, ImageView ivDramaCommentExpression,
      ImageView ivNotes, RImageView ivTeacherPhoto, ImageView ivVideoCollection,
      ImageView ivVideoDetailMore, ImageView ivVideoDetailNavBack, LinearLayout layoutCourseContent,
      StudyShowJoinGroupInfoBinding layoutJoinGroup, LinearLayout layoutUnlockMask,
      LinearLayout llCouponHint, LinearLayout llDramaCommentInput, RLinearLayout panelMain,
      RTextView refundTipsLayout, RecyclerView rvLabel,
      StudyCourseDetailPackageSingleBinding studyCourseDetailTargetPackageSingle,
      SlidingScaleTabLayout tabLayout, RTextView tvAddOrViewCart, RTextView tvApply,
      LinearLayout tvApplyContainer, TextView tvApplyNumber, TextView tvCollect, TextView tvContact,
      TextView tvCouponHint, RTextView tvDramaCommentContent, TextView tvDramaCommentPost,
      TextView tvLessonCount, TextView tvLessonPrice, TextView tvName, TextView tvOriginalPrice,
      TextView tvPrice, TextView tvTeacherInfo, TextView tvTeacherName, TextView tvTeacherTitle,
      TextView tvVideoDetailTitle, LinearLayout videoViewPlayerGrand, View viewBottomLine,
      ChildViewPager viewPager, RelativeLayout widgetTopBar) {
    // _localFieldCount goes to ViewDataBinding unchanged; it sets how many observable fields the
    // binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored without checks. The @NonNull markings are annotations only, so only
    // the subclass can make sure every field refers to a real view.
    this.appBarLayout = appBarLayout;
    this.btnExchange = btnExchange;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clTeacherInfo = clTeacherInfo;
    this.fissionLayout = fissionLayout;
    this.flVideoContainer = flVideoContainer;
    this.flVideoDetailTitle = flVideoDetailTitle;
    this.ivApplyNumber = ivApplyNumber;
    this.ivArrow = ivArrow;
    this.ivCollect = ivCollect;
    this.ivContact = ivContact;
    this.ivDramaCommentExpression = ivDramaCommentExpression;
    this.ivNotes = ivNotes;
    this.ivTeacherPhoto = ivTeacherPhoto;
    this.ivVideoCollection = ivVideoCollection;
    this.ivVideoDetailMore = ivVideoDetailMore;
    this.ivVideoDetailNavBack = ivVideoDetailNavBack;
    this.layoutCourseContent = layoutCourseContent;
    this.layoutJoinGroup = layoutJoinGroup;
    this.layoutUnlockMask = layoutUnlockMask;
    this.llCouponHint = llCouponHint;
    this.llDramaCommentInput = llDramaCommentInput;
    this.panelMain = panelMain;
    this.refundTipsLayout = refundTipsLayout;
    this.rvLabel = rvLabel;
    this.studyCourseDetailTargetPackageSingle = studyCourseDetailTargetPackageSingle;
    this.tabLayout = tabLayout;
    this.tvAddOrViewCart = tvAddOrViewCart;
    this.tvApply = tvApply;
    this.tvApplyContainer = tvApplyContainer;
    this.tvApplyNumber = tvApplyNumber;
    this.tvCollect = tvCollect;
    this.tvContact = tvContact;
    this.tvCouponHint = tvCouponHint;
    this.tvDramaCommentContent = tvDramaCommentContent;
    this.tvDramaCommentPost = tvDramaCommentPost;
    this.tvLessonCount = tvLessonCount;
    this.tvLessonPrice = tvLessonPrice;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTeacherInfo = tvTeacherInfo;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherTitle = tvTeacherTitle;
    this.tvVideoDetailTitle = tvVideoDetailTitle;
    this.videoViewPlayerGrand = videoViewPlayerGrand;
    this.viewBottomLine = viewBottomLine;
    this.viewPager = viewPager;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Uses the default component; with attachToRoot true the new tree is added to root, otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static LayoutCoursesDetailNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCoursesDetailNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding, and the cast succeeds only because this layout id
    // is tied to an implementation of this class; passing a different layout id here would throw
    // at the cast.
    return (LayoutCoursesDetailNormalV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_courses_detail_normal_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCoursesDetailNormalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCoursesDetailNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout's root gets no parent layout parameters and comes
    // back unattached, so the caller must add it to a hierarchy.
    return (LayoutCoursesDetailNormalV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_courses_detail_normal_v2, null, false, component);
  }

  @NonNull
  public static LayoutCoursesDetailNormalV2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new tree, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCoursesDetailNormalV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the lookup builds for the view, and the result is
    // cast to this type.
    return (LayoutCoursesDetailNormalV2Binding)bind(component, view, R.layout.layout_courses_detail_normal_v2);
  }
}
