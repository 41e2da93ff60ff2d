/*
 * Gives typed access to fourteen views of the my_dialog_coupon_zero_course layout, including four
 * ConstraintLayout guidelines, and either inflates that layout or binds to a view already inflated
 * from it. The inflate overloads go through ViewDataBinding.inflateInternal and the bind overloads
 * through ViewDataBinding.bind, each with R.layout.my_dialog_coupon_zero_course. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). MyDialogCouponZeroCourseBindingImpl
 * supplies the concrete subclass and fills every field through the protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class MyDialogCouponZeroCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  /**
   * btnGo is typed as a LinearLayout, so without a cast only View and ViewGroup methods are
   * available on it. The same holds for tvTips.
   */
  @NonNull
  public final LinearLayout btnGo;

  @NonNull
  public final TextView btnTitle;

  /**
   * The four Guideline fields are filled from bindings[5], bindings[6], bindings[10] and
   * bindings[11] in MyDialogCouponZeroCourseBindingImpl.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCourseName;

  /**
   * This field is an RTextView from the com.ruffian widget library rather than a plain TextView,
   * so its library-specific styling methods can be called without a cast.
   */
  @NonNull
  public final RTextView tvInvitationCode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final LinearLayout tvTips;

  @NonNull
  public final TextView tvValue;

  /**
   * The parameter order must match the casts in MyDialogCouponZeroCourseBindingImpl. For example,
   * the second view argument is bindings[12], and it becomes btnGo only because R.id.btnGo is
   * mapped to slot 12.
   */
  protected MyDialogCouponZeroCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCancel, LinearLayout btnGo, TextView btnTitle,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      ImageView ivCover, TextView tvCourseName, RTextView tvInvitationCode, TextView tvPrice,
      TextView tvSubTitle, LinearLayout tvTips, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnGo = btnGo;
    this.btnTitle = btnTitle;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivCover = ivCover;
    this.tvCourseName = tvCourseName;
    this.tvInvitationCode = tvInvitationCode;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvValue = tvValue;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters. With true, the inflated tree
   * is added to root.
   */
  @NonNull
  public static MyDialogCouponZeroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogCouponZeroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDialogCouponZeroCourseBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_zero_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached. The caller must add the root view to a container or
   * dialog before it is shown.
   */
  @NonNull
  public static MyDialogCouponZeroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogCouponZeroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDialogCouponZeroCourseBinding>inflateInternal(inflater, R.layout.my_dialog_coupon_zero_course, null, false, component);
  }

  /**
   * Expects a view inflated from my_dialog_coupon_zero_course, because the returned binding is
   * cast to this type.
   */
  public static MyDialogCouponZeroCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogCouponZeroCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MyDialogCouponZeroCourseBinding)bind(component, view, R.layout.my_dialog_coupon_zero_course);
  }
}
