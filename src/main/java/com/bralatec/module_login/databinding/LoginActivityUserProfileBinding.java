/*
 * Typed handle on the login_activity_user_profile layout, holding eighteen final references to its
 * views. These include a top bar, a confirm layout, containers and hint texts named for nickname,
 * birthday and gender, a ClearEditText, avatar views with a ProgressBar, and a RadioGroupEx with
 * two CheckableLinearLayout options. The constructor stores each passed view once. The static
 * inflate and bind overloads build or attach the binding for this layout, and the short forms
 * supply DataBindingUtil's default component. Callers use the fields directly instead of searching
 * the tree by id.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.CheckableLinearLayout;
import com.bralatec.lib_common.widget.ClearEditText;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.RadioGroupEx;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class LoginActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  /**
   * Typed as the library ClearEditText, so that widget's own API is available without a cast.
   */
  @NonNull
  public final ClearEditText loginProfileEtNickname;

  @NonNull
  public final RelativeLayout loginProfileLayoutAvatarPanel;

  @NonNull
  public final RelativeLayout loginProfileLayoutAvatarParent;

  @NonNull
  public final RelativeLayout loginProfileLayoutBirthdayContainer;

  @NonNull
  public final LinearLayout loginProfileLayoutGenderAvailableContainer;

  @NonNull
  public final LinearLayout loginProfileLayoutGenderContainer;

  @NonNull
  public final RelativeLayout loginProfileLayoutNicknameContainer;

  /**
   * Exposed as a ProgressBar, so callers can set its progress or visibility directly.
   */
  @NonNull
  public final ProgressBar loginProfilePbAvatarProgress;

  @NonNull
  public final TextView loginProfileTvBirthdayPicker;

  @NonNull
  public final TextView loginProfileTvHintBirthday;

  @NonNull
  public final TextView loginProfileTvHintGender;

  @NonNull
  public final TextView loginProfileTvHintNickname;

  @NonNull
  public final RImageView loginProfileViewAvatar;

  /**
   * The two checkable option layouts are exposed separately from the RadioGroupEx that follows, so
   * each can be addressed on its own.
   */
  @NonNull
  public final CheckableLinearLayout loginUserCheckLayoutGenderFemale;

  @NonNull
  public final CheckableLinearLayout loginUserCheckLayoutGenderMale;

  @NonNull
  public final RadioGroupEx loginUserRgGenderPicker;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Eighteen view parameters follow the local field count, in alphabetical order of field name. A
   * subclass must pass its located views in exactly this order, or views land in the wrong fields.
   */
  protected LoginActivityUserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonConfirmLayout commonLayoutConfirm,
      ClearEditText loginProfileEtNickname, RelativeLayout loginProfileLayoutAvatarPanel,
      RelativeLayout loginProfileLayoutAvatarParent,
      RelativeLayout loginProfileLayoutBirthdayContainer,
      LinearLayout loginProfileLayoutGenderAvailableContainer,
      LinearLayout loginProfileLayoutGenderContainer,
      RelativeLayout loginProfileLayoutNicknameContainer,
      ProgressBar loginProfilePbAvatarProgress, TextView loginProfileTvBirthdayPicker,
      TextView loginProfileTvHintBirthday, TextView loginProfileTvHintGender,
      TextView loginProfileTvHintNickname, RImageView loginProfileViewAvatar,
      CheckableLinearLayout loginUserCheckLayoutGenderFemale,
      CheckableLinearLayout loginUserCheckLayoutGenderMale, RadioGroupEx loginUserRgGenderPicker,
      WidgetTopBar widgetTopBar) {
    // Only base state is set up here, and the assignments below do no null checks, so the @NonNull
    // markers hold only if the subclass passes every view.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.loginProfileEtNickname = loginProfileEtNickname;
    this.loginProfileLayoutAvatarPanel = loginProfileLayoutAvatarPanel;
    this.loginProfileLayoutAvatarParent = loginProfileLayoutAvatarParent;
    this.loginProfileLayoutBirthdayContainer = loginProfileLayoutBirthdayContainer;
    this.loginProfileLayoutGenderAvailableContainer = loginProfileLayoutGenderAvailableContainer;
    this.loginProfileLayoutGenderContainer = loginProfileLayoutGenderContainer;
    this.loginProfileLayoutNicknameContainer = loginProfileLayoutNicknameContainer;
    this.loginProfilePbAvatarProgress = loginProfilePbAvatarProgress;
    this.loginProfileTvBirthdayPicker = loginProfileTvBirthdayPicker;
    this.loginProfileTvHintBirthday = loginProfileTvHintBirthday;
    this.loginProfileTvHintGender = loginProfileTvHintGender;
    this.loginProfileTvHintNickname = loginProfileTvHintNickname;
    this.loginProfileViewAvatar = loginProfileViewAvatar;
    this.loginUserCheckLayoutGenderFemale = loginUserCheckLayoutGenderFemale;
    this.loginUserCheckLayoutGenderMale = loginUserCheckLayoutGenderMale;
    this.loginUserRgGenderPicker = loginUserRgGenderPicker;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static LoginActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag are passed through unchanged; with a null root the inflated layout
    // gets no parent layout params.
    return ViewDataBinding.<LoginActivityUserProfileBinding>inflateInternal(inflater, R.layout.login_activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<LoginActivityUserProfileBinding>inflateInternal(inflater, R.layout.login_activity_user_profile, null, false, component);
  }

  public static LoginActivityUserProfileBinding bind(@NonNull View view) {
    // Same as the two-argument form, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityUserProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id here selects which binding ViewDataBinding.bind builds for the view before the
    // cast.
    return (LoginActivityUserProfileBinding)bind(component, view, R.layout.login_activity_user_profile);
  }
}
