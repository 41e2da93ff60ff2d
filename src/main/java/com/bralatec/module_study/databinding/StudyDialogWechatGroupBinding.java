/*
 * Holds typed references to the views of the study_dialog_wechat_group layout so dialog code can
 * reach them without looking each one up. An instance comes either from an inflate overload, which
 * builds a new view tree, or from bind, which wraps a view tree that already exists. Both paths go
 * through the ViewDataBinding helpers, and these pass every mapped view into the protected
 * constructor.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyDialogWechatGroupBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding keeps the same
   * view objects for its whole life.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RImageView imIvUser1;

  @NonNull
  public final RImageView imIvUser2;

  @NonNull
  public final RImageView imIvUser3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCongratulation;

  @NonNull
  public final RImageView ivGroupPhoto;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RConstraintLayout rclRoot;

  @NonNull
  public final RConstraintLayout rclTop;

  @NonNull
  public final TextView tvBottomContent;

  @NonNull
  public final TextView tvMidContent;

  @NonNull
  public final TextView tvMidTitle;

  @NonNull
  public final RTextView tvSavePic;

  @NonNull
  public final TextView tvTopContent;

  @NonNull
  public final TextView tvTopContentCongratulation;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTopTitleCongratulation;

  @NonNull
  public final View viewH;

  /**
   * Parameters follow alphabetical field order rather than layout order. The subclass must cast
   * its slots into exactly this sequence, and moving a parameter here without changing that call
   * would hand views to the wrong fields or break the casts.
   */
  protected StudyDialogWechatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, RImageView imIvUser1, RImageView imIvUser2, RImageView imIvUser3,
      ImageView ivClose, ImageView ivCongratulation, RImageView ivGroupPhoto, LinearLayout llBottom,
      LinearLayout llRoot, RConstraintLayout rclRoot, RConstraintLayout rclTop,
      TextView tvBottomContent, TextView tvMidContent, TextView tvMidTitle, RTextView tvSavePic,
      TextView tvTopContent, TextView tvTopContentCongratulation, TextView tvTopTitle,
      TextView tvTopTitleCongratulation, View viewH) {
    // The base class receives the component, the root view and the count of observed fields before
    // any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.imIvUser1 = imIvUser1;
    this.imIvUser2 = imIvUser2;
    this.imIvUser3 = imIvUser3;
    this.ivClose = ivClose;
    this.ivCongratulation = ivCongratulation;
    this.ivGroupPhoto = ivGroupPhoto;
    this.llBottom = llBottom;
    this.llRoot = llRoot;
    this.rclRoot = rclRoot;
    this.rclTop = rclTop;
    this.tvBottomContent = tvBottomContent;
    this.tvMidContent = tvMidContent;
    this.tvMidTitle = tvMidTitle;
    this.tvSavePic = tvSavePic;
    this.tvTopContent = tvTopContent;
    this.tvTopContentCongratulation = tvTopContentCongratulation;
    this.tvTopTitle = tvTopTitle;
    this.tvTopTitleCongratulation = tvTopTitleCongratulation;
    this.viewH = viewH;
  }

  @NonNull
  public static StudyDialogWechatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component from DataBindingUtil, which is null unless one has been
    // installed with setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWechatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached, and the
    // caller must add it to a container itself.
    return ViewDataBinding.<StudyDialogWechatGroupBinding>inflateInternal(inflater, R.layout.study_dialog_wechat_group, null, false, component);
  }

  @NonNull
  public static StudyDialogWechatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWechatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the new tree is added to root, but the
    // binding still wraps this layout's own root view.
    return ViewDataBinding.<StudyDialogWechatGroupBinding>inflateInternal(inflater, R.layout.study_dialog_wechat_group, root, attachToRoot, component);
  }

  public static StudyDialogWechatGroupBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogWechatGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyDialogWechatGroupBinding)bind(component, view, R.layout.study_dialog_wechat_group);
  }
}
