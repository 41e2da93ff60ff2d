/*
 * Declares the typed view handles for the portrait course-detail layout and the static ways to
 * create them. Each public field is set once by the constructor from a view the subclass has
 * already located, so callers reach views by field instead of searching the tree. The inflate
 * overloads build the layout from its resource, while bind wraps a view tree that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.module_study.R;

/**
 * The class is abstract: it holds only fields and factories, and the concrete subclass supplies
 * the rebind logic that ViewDataBinding requires.
 */
@SuppressWarnings("unchecked")
public abstract class LayoutCoursesDetailPortraitV2Binding extends ViewDataBinding {
  @NonNull
  public final RTextView btnExchange;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivCloseViewPager;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivDramaCommentExpression;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivVideoDetailNavBack;

  @NonNull
  public final LinearLayout llCouponHint;

  @NonNull
  public final LinearLayout llDramaCommentInput;

  @NonNull
  public final RLinearLayout llViewPagerParent;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final RTextView tvAddOrViewCart;

  @NonNull
  public final RTextView tvApply;

  @NonNull
  public final LinearLayout tvApplyContainer;

  @NonNull
  public final TextView tvBottomLessonPrice;

  @NonNull
  public final TextView tvBottomPrice;

  @NonNull
  public final TextView tvCouponHint;

  @NonNull
  public final RTextView tvDramaCommentContent;

  @NonNull
  public final TextView tvDramaCommentPost;

  @NonNull
  public final TextView tvVideoDetailTitle;

  @NonNull
  public final ConstraintLayout videoViewPlayerParent;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final ChildViewPager viewPagerPortrait;

  @NonNull
  public final MyViewPager2 vpVideo;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. The remaining
   * parameters are views already found by the subclass, passed in the same order as they are
   * declared.
   */
  protected LayoutCoursesDetailPortraitV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnExchange, ConstraintLayout clBottom,
      ImageView ivCloseViewPager, ImageView ivContact, ImageView ivDramaCommentExpression,
      ImageView ivShare, ImageView ivSpeed, ImageView ivVideoDetailNavBack, LinearLayout llCouponHint,
      LinearLayout llDramaCommentInput, RLinearLayout llViewPagerParent,
      SmartRefreshLayout refreshlayout, SlidingScaleTabLayout tabLayout, RTextView tvAddOrViewCart,
      RTextView tvApply, LinearLayout tvApplyContainer, TextView tvBottomLessonPrice,
      TextView tvBottomPrice, TextView tvCouponHint, RTextView tvDramaCommentContent,
      TextView tvDramaCommentPost, TextView tvVideoDetailTitle,
      ConstraintLayout videoViewPlayerParent, View viewBottomLine,
      ChildViewPager viewPagerPortrait, MyViewPager2 vpVideo) {
    // The base must be set up before any field is assigned, and Java requires this call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExchange = btnExchange;
    this.clBottom = clBottom;
    this.ivCloseViewPager = ivCloseViewPager;
    this.ivContact = ivContact;
    this.ivDramaCommentExpression = ivDramaCommentExpression;
    this.ivShare = ivShare;
    this.ivSpeed = ivSpeed;
    this.ivVideoDetailNavBack = ivVideoDetailNavBack;
    this.llCouponHint = llCouponHint;
    this.llDramaCommentInput = llDramaCommentInput;
    this.llViewPagerParent = llViewPagerParent;
    this.refreshlayout = refreshlayout;
    this.tabLayout = tabLayout;
    this.tvAddOrViewCart = tvAddOrViewCart;
    this.tvApply = tvApply;
    this.tvApplyContainer = tvApplyContainer;
    this.tvBottomLessonPrice = tvBottomLessonPrice;
    this.tvBottomPrice = tvBottomPrice;
    this.tvCouponHint = tvCouponHint;
    this.tvDramaCommentContent = tvDramaCommentContent;
    this.tvDramaCommentPost = tvDramaCommentPost;
    this.tvVideoDetailTitle = tvVideoDetailTitle;
    this.videoViewPlayerParent = videoViewPlayerParent;
    this.viewBottomLine = viewBottomLine;
    this.viewPagerPortrait = viewPagerPortrait;
    this.vpVideo = vpVideo;
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * parameters, and it may be null.
   */
  @NonNull
  public static LayoutCoursesDetailPortraitV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCoursesDetailPortraitV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_courses_detail_portrait_v2 and returns the binding created
    // for its root, typed as this class.
    return ViewDataBinding.<LayoutCoursesDetailPortraitV2Binding>inflateInternal(inflater, R.layout.layout_courses_detail_portrait_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given layout parameters from
   * a container.
   */
  @NonNull
  public static LayoutCoursesDetailPortraitV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCoursesDetailPortraitV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which matches the parentless overload above.
    return ViewDataBinding.<LayoutCoursesDetailPortraitV2Binding>inflateInternal(inflater, R.layout.layout_courses_detail_portrait_v2, null, false, component);
  }

  /**
   * Wraps an existing view tree; the view must be the root of this layout for the cast to hold.
   */
  public static LayoutCoursesDetailPortraitV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCoursesDetailPortraitV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binder which binding class to build for this view.
    return (LayoutCoursesDetailPortraitV2Binding)bind(component, view, R.layout.layout_courses_detail_portrait_v2);
  }
}
