/*
 * Declares typed fields for the twelve views of the my_dialog_coupon_promotion_course layout.
 * These cover a coupon container, four guidelines, several text views, an RTextView and the
 * lib_common CountDownTextView. Callers get an instance only through the static inflate and bind
 * methods. ViewDataBinding creates it, and the concrete constructor in
 * MyDialogCouponPromotionCourseBindingImpl fills these fields from the view tree. The forms
 * without a component use DataBindingUtil's default component. After creation the fields stay
 * fixed and point into the returned tree.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.CountDownTextView;

public abstract class MyDialogCouponPromotionCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  /**
   * The ConstraintLayout inside the dialog that groups the coupon views, as distinct from the root
   * view held by the superclass.
   */
  @NonNull
  public final ConstraintLayout clCoupon;

  /**
   * One of four Guideline fields (glhBottom, glhTop, glv1, glv2). None of them draws anything;
   * they only anchor constrained views.
   */
  @NonNull
  public final Guideline glhBottom;

  @NonNull
  public final Guideline glhTop;

  @NonNull
  public final Guideline glv1;

  @NonNull
  public final Guideline glv2;

  @NonNull
  public final TextView tvHint;

  /**
   * An RTextView from com.ruffian.library.widget, which extends TextView.
   */
  @NonNull
  public final RTextView tvLimit;

  @NonNull
  public final TextView tvMsg;

  /**
   * CountDownTextView is lib_common's own widget; the binding only holds the reference and does
   * not start or stop it.
   */
  @NonNull
  public final CountDownTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Receives the twelve views in this exact order from the concrete subclass, which reads each one
   * from its slot in the bindings array.
   */
  protected MyDialogCouponPromotionCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCancel, ConstraintLayout clCoupon, Guideline glhBottom,
      Guideline glhTop, Guideline glv1, Guideline glv2, TextView tvHint, RTextView tvLimit,
      TextView tvMsg, CountDownTextView tvTime, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clCoupon = clCoupon;
    this.glhBottom = glhBottom;
    this.glhTop = glhTop;
    this.glv1 = glv1;
    this.glv2 = glv2;
    this.tvHint = tvHint;
    this.tvLimit = tvLimit;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static MyDialogCouponPromotionCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponPromotionCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_dialog_coupon_promotion_course; the tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<MyDialogCouponPromotionCourseBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_promotion_course, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogCouponPromotionCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogCouponPromotionCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout_ attributes are dropped, so a dialog window or
    // container later sets its size.
    return ViewDataBinding.<MyDialogCouponPromotionCourseBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_promotion_course, null, false, component);
  }

  public static MyDialogCouponPromotionCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponPromotionCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing tree only if it was inflated from my_dialog_coupon_promotion_course; the
    // layout id decides which binding class is made.
    return (MyDialogCouponPromotionCourseBinding)bind(component, view, R.layout.my_dialog_coupon_promotion_course);
  }
}
