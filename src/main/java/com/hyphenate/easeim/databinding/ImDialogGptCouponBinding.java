/*
 * Holds the seven views of the im_dialog_gpt_coupon layout. Alongside plain ImageViews and
 * TextViews, these include a CountDownTextView, an RTextView and an RLinearLayout from outside
 * libraries. A caller either inflates the layout through an inflate overload or wraps an existing
 * root with bind. Both routes go through ViewDataBinding with this layout's id, and the resulting
 * binding's constructor assigns each final field once.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.CountDownTextView;

public abstract class ImDialogGptCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RTextView btnUse;

  @NonNull
  public final ImageView ivCouponCover;

  /**
   * Typed as a TextView, not an ImageView, so only text methods apply to it.
   */
  @NonNull
  public final TextView ivCouponTitle;

  @NonNull
  public final RLinearLayout llCoupon;

  @NonNull
  public final CountDownTextView tvCouponTime;

  @NonNull
  public final TextView tvMsg;

  /**
   * ImDialogGptCouponBindingImpl passes 0 for _localFieldCount, since the layout has no observable
   * fields. Each view is stored in its matching final field.
   */
  protected ImDialogGptCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, RTextView btnUse, ImageView ivCouponCover, TextView ivCouponTitle,
      RLinearLayout llCoupon, CountDownTextView tvCouponTime, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUse = btnUse;
    this.ivCouponCover = ivCouponCover;
    this.ivCouponTitle = ivCouponTitle;
    this.llCoupon = llCoupon;
    this.tvCouponTime = tvCouponTime;
    this.tvMsg = tvMsg;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * may be null.
   */
  @NonNull
  public static ImDialogGptCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImDialogGptCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.im_dialog_gpt_coupon and returns the binding; component is passed through
    // unchanged.
    return ViewDataBinding.<ImDialogGptCouponBinding>inflateInternal(inflater, R.layout.im_dialog_gpt_coupon, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view.
   */
  @NonNull
  public static ImDialogGptCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImDialogGptCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImDialogGptCouponBinding>inflateInternal(inflater, R.layout.im_dialog_gpt_coupon, null, false, component);
  }

  /**
   * The view must be the root of an im_dialog_gpt_coupon hierarchy; the default component is
   * supplied here.
   */
  public static ImDialogGptCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImDialogGptCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImDialogGptCouponBinding)bind(component, view, R.layout.im_dialog_gpt_coupon);
  }
}
