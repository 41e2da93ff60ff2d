/*
 * Exposes the views of the study_bill_item layout: an image view, a LinearLayoutCompat container
 * and three text views, one of them an AppCompatTextView. Callers create it by inflating the
 * layout through an inflate overload or by binding an existing view. Only the deprecated overloads
 * take a component; the others fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

public abstract class StudyBillItemBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivBillFlowMark;

  @NonNull
  public final LinearLayoutCompat layoutCoinContainer;

  @NonNull
  public final TextView tvBillFlowCoinChange;

  @NonNull
  public final AppCompatTextView tvBillFlowEvent;

  @NonNull
  public final TextView tvBillFlowTime;

  /**
   * Views arrive in field-name order: ivBillFlowMark, layoutCoinContainer, tvBillFlowCoinChange,
   * tvBillFlowEvent, tvBillFlowTime. A subclass must match this order, because
   * tvBillFlowCoinChange and tvBillFlowTime share the TextView type and a swap between them would
   * still compile.
   */
  protected StudyBillItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivBillFlowMark, LinearLayoutCompat layoutCoinContainer,
      TextView tvBillFlowCoinChange, AppCompatTextView tvBillFlowEvent, TextView tvBillFlowTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBillFlowMark = ivBillFlowMark;
    this.layoutCoinContainer = layoutCoinContainer;
    this.tvBillFlowCoinChange = tvBillFlowCoinChange;
    this.tvBillFlowEvent = tvBillFlowEvent;
    this.tvBillFlowTime = tvBillFlowTime;
  }

  @NonNull
  public static StudyBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides the layout parameters, and attachToRoot decides whether the inflated view is
    // also added to root.
    return ViewDataBinding.<StudyBillItemBinding>inflateInternal(inflater, R.layout.study_bill_item, root, attachToRoot, component);
  }

  @NonNull
  public static StudyBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<StudyBillItemBinding>inflateInternal(inflater, R.layout.study_bill_item, null, false, component);
  }

  public static StudyBillItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyBillItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from study_bill_item.
    return (StudyBillItemBinding)bind(component, view, R.layout.study_bill_item);
  }
}
