/*
 * Declares typed handles for the twenty views of the invitation layout, among them a WidgetTopBar,
 * a FlipView, a PendantAvatarWrapperLayout, image views and several R-prefixed container and text
 * types. It also provides the static factories that create or attach the binding. Every factory
 * resolves R.layout.study_activity_invitation through ViewDataBinding, which builds the matching
 * concrete subclass and passes the views to the protected constructor. Because the class is
 * abstract and its constructor protected, client code reaches it only through inflate or bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FlipView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityInvitationBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnJoin;

  @NonNull
  public final RLinearLayout btnSave;

  @NonNull
  public final RLinearLayout btnShare;

  @NonNull
  public final RFrameLayout flQrCode;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final PendantAvatarWrapperLayout ivAvatar;

  @NonNull
  public final RImageView ivCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RLinearLayout llDetails;

  @NonNull
  public final RLinearLayout llFlipView;

  @NonNull
  public final RFrameLayout llHint;

  @NonNull
  public final RConstraintLayout llPoster;

  @NonNull
  public final RLinearLayout llRank;

  @NonNull
  public final RLinearLayout llSwitch;

  @NonNull
  public final TextView tvChallengeGold;

  @NonNull
  public final TextView tvChallengeGoldUnit;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Arguments follow the sorted order of the field names. Several share a type, such as btnSave,
   * btnShare, llDetails, llFlipView, llRank and llSwitch, so a swapped argument still compiles but
   * wires the wrong view.
   */
  protected StudyActivityInvitationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnJoin, RLinearLayout btnSave, RLinearLayout btnShare,
      RFrameLayout flQrCode, FlipView flipView, PendantAvatarWrapperLayout ivAvatar,
      RImageView ivCover, ImageView ivQrCode, LinearLayout llContent, RLinearLayout llDetails,
      RLinearLayout llFlipView, RFrameLayout llHint, RConstraintLayout llPoster,
      RLinearLayout llRank, RLinearLayout llSwitch, TextView tvChallengeGold,
      TextView tvChallengeGoldUnit, TextView tvMsg, AppCompatTextView tvUserName,
      WidgetTopBar widgetTopBar) {
    // _localFieldCount tells the base class how many observed slots to reserve for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoin = btnJoin;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.flQrCode = flQrCode;
    this.flipView = flipView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivQrCode = ivQrCode;
    this.llContent = llContent;
    this.llDetails = llDetails;
    this.llFlipView = llFlipView;
    this.llHint = llHint;
    this.llPoster = llPoster;
    this.llRank = llRank;
    this.llSwitch = llSwitch;
    this.tvChallengeGold = tvChallengeGold;
    this.tvChallengeGoldUnit = tvChallengeGoldUnit;
    this.tvMsg = tvMsg;
    this.tvUserName = tvUserName;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot true the tree joins
    // root; otherwise root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because it takes an explicit component; the layout id decides which concrete
    // binding is built.
    return ViewDataBinding.<StudyActivityInvitationBinding>inflateInternal(inflater, R.layout.study_activity_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, so the caller must add getRoot() to a container or set it as
    // content.
    return ViewDataBinding.<StudyActivityInvitationBinding>inflateInternal(inflater, R.layout.study_activity_invitation, null, false, component);
  }

  @NonNull
  public static StudyActivityInvitationBinding bind(@NonNull View view) {
    // Attaches to views that are already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated study_activity_invitation tree; the cast relies
    // on that layout id selecting this class.
    return (StudyActivityInvitationBinding)bind(component, view, R.layout.study_activity_invitation);
  }
}
