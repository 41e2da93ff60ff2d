/*
 * Declares the base binding type for the order prepare header layout, exposing four views, a
 * ConstraintLayout, a LinearLayout, a RecyclerView and a TextView, as non-null fields set once by
 * the subclass. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and the overloads without a component argument use DataBindingUtil.getDefaultComponent(). The
 * bind overloads wrap a view tree that already exists.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_layout_order_prepare_header.
 */
public abstract class StudyLayoutOrderPrepareHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSlogan;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final RecyclerView rvVipCard;

  @NonNull
  public final TextView tvSlogan;

  /**
   * The order matches the subclass's bindings slots 1 to 4: clSlogan, llCard, rvVipCard, tvSlogan.
   */
  protected StudyLayoutOrderPrepareHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSlogan,
      LinearLayout llCard,
      RecyclerView rvVipCard,
      TextView tvSlogan) {
    // _localFieldCount counts the observable fields tracked; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clSlogan = clSlogan;
    this.llCard = llCard;
    this.rvVipCard = rvVipCard;
    this.tvSlogan = tvSlogan;
  }

  /**
   * When attachToRoot is true the header is added to root; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static StudyLayoutOrderPrepareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderPrepareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutOrderPrepareHeaderBinding>inflateInternal(inflater, R.layout.study_layout_order_prepare_header, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutOrderPrepareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderPrepareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the header's root gets no parent layout params.
    return ViewDataBinding.<StudyLayoutOrderPrepareHeaderBinding>inflateInternal(inflater, R.layout.study_layout_order_prepare_header, null, false, component);
  }

  public static StudyLayoutOrderPrepareHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutOrderPrepareHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view was inflated from this layout.
    return (StudyLayoutOrderPrepareHeaderBinding)bind(component, view, R.layout.study_layout_order_prepare_header);
  }
}
