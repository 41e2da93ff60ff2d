/*
 * Holds non-null references to nine views of R.layout.vlog_dialog_reward_success, the root among
 * them, and offers static factories that give an instance by inflating that layout or by wrapping
 * a view already inflated from it. Each non-deprecated overload supplies DataBindingUtil's default
 * component and calls a deprecated overload that takes it explicitly. The inflate overloads end in
 * ViewDataBinding.inflateInternal, and bind uses the base class's bind, both with the same layout
 * id. Subclasses fill the fields once through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.lib_common.R;

public abstract class VlogDialogRewardSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llQQ;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * This field is the RConstraintLayout itself; in the constructor the bare name root means the
   * parameter, and in the static inflate methods it means the ViewGroup parent.
   */
  @NonNull
  public final RConstraintLayout root;

  @NonNull
  public final TextView tvRewardRank;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * The unnamed first View parameter, _root, goes to the base class, while the RConstraintLayout
   * argument named root fills the field of that name.
   */
  protected VlogDialogRewardSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, LinearLayout llFriend, LinearLayout llQQ,
      LinearLayout llSina, LinearLayout llWechat, RConstraintLayout root, TextView tvRewardRank,
      View viewLeft, View viewRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.llFriend = llFriend;
    this.llQQ = llQQ;
    this.llSina = llSina;
    this.llWechat = llWechat;
    this.root = root;
    this.tvRewardRank = tvRewardRank;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @NonNull
  public static VlogDialogRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the inflated view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlogDialogRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here must match the one used in bind, since both describe the same set
    // of views.
    return ViewDataBinding.<VlogDialogRewardSuccessBinding>inflateInternal(inflater, R.layout.vlog_dialog_reward_success, root, attachToRoot, component);
  }

  @NonNull
  public static VlogDialogRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlogDialogRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VlogDialogRewardSuccessBinding>inflateInternal(inflater, R.layout.vlog_dialog_reward_success, null, false, component);
  }

  public static VlogDialogRewardSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VlogDialogRewardSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from R.layout.vlog_dialog_reward_success.
    return (VlogDialogRewardSuccessBinding)bind(component, view, R.layout.vlog_dialog_reward_success);
  }
}
