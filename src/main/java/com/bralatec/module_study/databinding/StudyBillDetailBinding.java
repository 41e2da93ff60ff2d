/*
 * Binds the views of the study_bill_detail layout: a top bar, an image view and fifteen text
 * views. Twelve of the text views form title and value pairs for order number, pay channel, pay
 * amount, status, created-at and paid-at. The other three are the event, virtual amount and
 * copy-order-number views. The abstract class only stores the views. StudyBillDetailBindingImpl is
 * a subclass that pulls them out of the inflated layout and passes them to the protected
 * constructor. Callers get an instance from an inflate overload or from bind on an existing view.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivBillFlowMark;

  @NonNull
  public final TextView tvBillFlowOrderCreatedAt;

  @NonNull
  public final TextView tvBillFlowOrderCreatedAtTitle;

  @NonNull
  public final TextView tvBillFlowOrderEvent;

  @NonNull
  public final TextView tvBillFlowOrderNo;

  @NonNull
  public final TextView tvBillFlowOrderNoTitle;

  @NonNull
  public final TextView tvBillFlowOrderPaidAt;

  @NonNull
  public final TextView tvBillFlowOrderPaidAtTitle;

  @NonNull
  public final TextView tvBillFlowOrderPayAmount;

  @NonNull
  public final TextView tvBillFlowOrderPayAmountTitle;

  @NonNull
  public final TextView tvBillFlowOrderPayChannel;

  @NonNull
  public final TextView tvBillFlowOrderPayChannelTitle;

  @NonNull
  public final TextView tvBillFlowOrderStatus;

  @NonNull
  public final TextView tvBillFlowOrderStatusTitle;

  @NonNull
  public final TextView tvBillFlowOrderVirtualAmount;

  @NonNull
  public final TextView tvCopyOrderNo;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The parameters follow the fields' alphabetical order, not their order in the layout, so a
   * subclass must pass each view in exactly this position. For example, ivBillFlowMark comes first
   * here even though StudyBillDetailBindingImpl takes it from slot 17 of its bindings array. Most
   * parameters share the TextView type, so a misplaced one would still compile.
   */
  protected StudyBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivBillFlowMark, TextView tvBillFlowOrderCreatedAt,
      TextView tvBillFlowOrderCreatedAtTitle, TextView tvBillFlowOrderEvent,
      TextView tvBillFlowOrderNo, TextView tvBillFlowOrderNoTitle,
      TextView tvBillFlowOrderPaidAt, TextView tvBillFlowOrderPaidAtTitle,
      TextView tvBillFlowOrderPayAmount, TextView tvBillFlowOrderPayAmountTitle,
      TextView tvBillFlowOrderPayChannel, TextView tvBillFlowOrderPayChannelTitle,
      TextView tvBillFlowOrderStatus, TextView tvBillFlowOrderStatusTitle,
      TextView tvBillFlowOrderVirtualAmount, TextView tvCopyOrderNo,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBillFlowMark = ivBillFlowMark;
    this.tvBillFlowOrderCreatedAt = tvBillFlowOrderCreatedAt;
    this.tvBillFlowOrderCreatedAtTitle = tvBillFlowOrderCreatedAtTitle;
    this.tvBillFlowOrderEvent = tvBillFlowOrderEvent;
    this.tvBillFlowOrderNo = tvBillFlowOrderNo;
    this.tvBillFlowOrderNoTitle = tvBillFlowOrderNoTitle;
    this.tvBillFlowOrderPaidAt = tvBillFlowOrderPaidAt;
    this.tvBillFlowOrderPaidAtTitle = tvBillFlowOrderPaidAtTitle;
    this.tvBillFlowOrderPayAmount = tvBillFlowOrderPayAmount;
    this.tvBillFlowOrderPayAmountTitle = tvBillFlowOrderPayAmountTitle;
    this.tvBillFlowOrderPayChannel = tvBillFlowOrderPayChannel;
    this.tvBillFlowOrderPayChannelTitle = tvBillFlowOrderPayChannelTitle;
    this.tvBillFlowOrderStatus = tvBillFlowOrderStatus;
    this.tvBillFlowOrderStatusTitle = tvBillFlowOrderStatusTitle;
    this.tvBillFlowOrderVirtualAmount = tvBillFlowOrderVirtualAmount;
    this.tvCopyOrderNo = tvCopyOrderNo;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates study_bill_detail through the base helper. When root is given but attachToRoot is
    // false, root still supplies the layout parameters of the returned view.
    return ViewDataBinding.<StudyBillDetailBinding>inflateInternal(inflater, R.layout.study_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static StudyBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the root view has no parent and no parent layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<StudyBillDetailBinding>inflateInternal(inflater, R.layout.study_bill_detail, null, false, component);
  }

  public static StudyBillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyBillDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view if there is one; otherwise it creates one
    // for study_bill_detail.
    return (StudyBillDetailBinding)bind(component, view, R.layout.study_bill_detail);
  }
}
