/*
 * Declares the base binding type for the order package info layout, exposing an ImageView, a
 * RecyclerView named rvInterests and seven TextViews as non-null fields filled once by the
 * subclass constructor. Creation always ends in ViewDataBinding.inflateInternal or bind with this
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Callers set texts, the image and the RecyclerView's adapter through these fields, since this
 * type itself binds no data.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_layout_order_package_info.
 */
public abstract class StudyLayoutOrderPackageInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPayCoin;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPriceTitle;

  /**
   * The parameter order matches the subclass's bindings slots 1 to 9, with rvInterests second;
   * reordering parameters here without changing the subclass would place views in the wrong fields
   * or fail a cast.
   */
  protected StudyLayoutOrderPackageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      RecyclerView rvInterests,
      TextView tvNumber,
      TextView tvPackageName,
      TextView tvPackagePrice,
      TextView tvPayCoin,
      TextView tvPayPrice,
      TextView tvPrice,
      TextView tvRealPriceTitle) {
    // _localFieldCount is the number of observable fields tracked, which the subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rvInterests = rvInterests;
    this.tvNumber = tvNumber;
    this.tvPackageName = tvPackageName;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPayCoin = tvPayCoin;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
    this.tvRealPriceTitle = tvRealPriceTitle;
  }

  /**
   * root gives the inflated view its layout params; attachToRoot decides whether it is also added
   * to root.
   */
  @NonNull
  public static StudyLayoutOrderPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutOrderPackageInfoBinding>inflateInternal(inflater, R.layout.study_layout_order_package_info, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutOrderPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutOrderPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned root has no parent layout params.
    return ViewDataBinding.<StudyLayoutOrderPackageInfoBinding>inflateInternal(inflater, R.layout.study_layout_order_package_info, null, false, component);
  }

  public static StudyLayoutOrderPackageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutOrderPackageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if view is the root of this layout.
    return (StudyLayoutOrderPackageInfoBinding)bind(component, view, R.layout.study_layout_order_package_info);
  }
}
