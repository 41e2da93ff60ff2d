/*
 * Holds non-null references to eleven views of R.layout.vlog_dialog_reward_pick and offers static
 * factories that give an instance either by inflating that layout or by wrapping a view already
 * inflated from it. Each non-deprecated overload supplies DataBindingUtil's default component and
 * delegates to a deprecated one that takes an explicit component. Every inflate path ends in
 * ViewDataBinding.inflateInternal with the same layout id, and bind goes through the base class's
 * bind with that id. Subclasses fill the fields through the protected constructor, whose view
 * parameters follow alphabetical field order rather than layout order.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.FixedRecyclerView;

public abstract class VlogDialogRewardPickBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivUserIcon;

  @NonNull
  public final RConstraintLayout layoutContentContainer;

  @NonNull
  public final RConstraintLayout rclUserThankArea;

  @NonNull
  public final FixedRecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final RTextView tvGotoReward;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvThanksTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserGoldName;

  @NonNull
  public final TextView tvUserGoldSum;

  protected VlogDialogRewardPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivUserIcon, RConstraintLayout layoutContentContainer,
      RConstraintLayout rclUserThankArea, FixedRecyclerView recyclerView, TextView tvAgreement,
      RTextView tvGotoReward, TextView tvRecharge, TextView tvThanksTip, TextView tvTitle,
      TextView tvUserGoldName, TextView tvUserGoldSum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.layoutContentContainer = layoutContentContainer;
    this.rclUserThankArea = rclUserThankArea;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvGotoReward = tvGotoReward;
    this.tvRecharge = tvRecharge;
    this.tvThanksTip = tvThanksTip;
    this.tvTitle = tvTitle;
    this.tvUserGoldName = tvUserGoldName;
    this.tvUserGoldSum = tvUserGoldSum;
  }

  @NonNull
  public static VlogDialogRewardPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated view and the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlogDialogRewardPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; inflateInternal inflates the layout and returns the
    // binding for it, and component may be null.
    return ViewDataBinding.<VlogDialogRewardPickBinding>inflateInternal(inflater, R.layout.vlog_dialog_reward_pick, root, attachToRoot, component);
  }

  @NonNull
  public static VlogDialogRewardPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlogDialogRewardPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VlogDialogRewardPickBinding>inflateInternal(inflater, R.layout.vlog_dialog_reward_pick, null, false, component);
  }

  public static VlogDialogRewardPickBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.vlog_dialog_reward_pick, or the cast in the
    // overload below can fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VlogDialogRewardPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout id, narrowed here by a cast.
    return (VlogDialogRewardPickBinding)bind(component, view, R.layout.vlog_dialog_reward_pick);
  }
}
