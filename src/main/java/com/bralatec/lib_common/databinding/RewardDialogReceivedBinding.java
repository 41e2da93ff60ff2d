/*
 * Gives typed access to the views of the reward_dialog_received layout and builds bound instances
 * through static inflate and bind factories. All of these factories end at the ViewDataBinding
 * runtime with that layout id. Two subclasses exist here, RewardDialogReceivedBindingImpl and
 * RewardDialogReceivedBindingLandImpl, and each maps its own layout variant's views into the
 * protected constructor. The variants do not share every view, so which fields are filled depends
 * on the variant that was inflated.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.lib_common.R;

public abstract class RewardDialogReceivedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Guideline guideline;

  /**
   * Filled by RewardDialogReceivedBindingImpl, while RewardDialogReceivedBindingLandImpl passes
   * null here, as it does for ivLight, llRoot and rclTop.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivLight;

  /**
   * The root view in RewardDialogReceivedBindingImpl, and null when
   * RewardDialogReceivedBindingLandImpl built the binding, since that class keeps its root in a
   * private field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RConstraintLayout rclTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGotoReward;

  /**
   * Argument order must match the order the subclasses pass in, because swapping two ImageView
   * arguments still compiles but wires the wrong views.
   */
  protected RewardDialogReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, Guideline guideline, ImageView ivBg, ImageView ivGet, ImageView ivGold,
      ImageView ivLight, LinearLayout llRoot, RConstraintLayout rclTop, TextView tvContent,
      TextView tvGotoReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.guideline = guideline;
    this.ivBg = ivBg;
    this.ivGet = ivGet;
    this.ivGold = ivGold;
    this.ivLight = ivLight;
    this.llRoot = llRoot;
    this.rclTop = rclTop;
    this.tvContent = tvContent;
    this.tvGotoReward = tvGotoReward;
  }

  @NonNull
  public static RewardDialogReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardDialogReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RewardDialogReceivedBinding>inflateInternal(inflater, R.layout.reward_dialog_received, root, attachToRoot, component);
  }

  @NonNull
  public static RewardDialogReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardDialogReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view carries no layout parameters from a container
    // until one adds it.
    return ViewDataBinding.<RewardDialogReceivedBinding>inflateInternal(inflater, R.layout.reward_dialog_received, null, false, component);
  }

  @NonNull
  public static RewardDialogReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardDialogReceivedBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardDialogReceivedBinding)bind(component, view, R.layout.reward_dialog_received);
  }
}
