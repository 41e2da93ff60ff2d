/*
 * Exposes the views of the my_dialog_vip_card_promotion layout as typed final fields and provides
 * static factories that produce a bound instance. A factory either inflates the layout or attaches
 * to a view already inflated from it. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which hand the layout
 * id to the ViewDataBinding runtime. The class is abstract, so callers only receive a subclass
 * instance built by that runtime, which locates the views and passes them to the protected
 * constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.CountDownTextView;

public abstract class MyDialogVipCardPromotionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RConstraintLayout clContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivPromotionCover;

  @NonNull
  public final Guideline middle;

  @NonNull
  public final CountDownTextView tvCountDown;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and each view
   * argument is stored as given and never reassigned.
   */
  protected MyDialogVipCardPromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCancel, RConstraintLayout clContent, Guideline guideline,
      ImageView ivPromotionCover, Guideline middle, CountDownTextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clContent = clContent;
    this.guideline = guideline;
    this.ivPromotionCover = ivPromotionCover;
    this.middle = middle;
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static MyDialogVipCardPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned root view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogVipCardPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDialogVipCardPromotionBinding>inflateInternal(inflater, R.layout.my_dialog_vip_card_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogVipCardPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogVipCardPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no layout parameters from
    // a parent.
    return ViewDataBinding.<MyDialogVipCardPromotionBinding>inflateInternal(inflater, R.layout.my_dialog_vip_card_promotion, null, false, component);
  }

  @NonNull
  public static MyDialogVipCardPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogVipCardPromotionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from my_dialog_vip_card_promotion, and binding a view from
    // another layout does not produce this type.
    return (MyDialogVipCardPromotionBinding)bind(component, view, R.layout.my_dialog_vip_card_promotion);
  }
}
