/*
 * Binds the RelativeLayout tree inflated from layout_onekey_without_avatar to eighteen typed
 * fields for the terms checkbox, avatar image, number, slogan and title texts, submit and switch
 * rows, and back and help images. It requires the same ids, in the same order and with the same
 * view classes, as LayoutOnekeyWithAvatarBinding, including login_onekey_iv_avatar as a
 * CircleImageView. The layout must therefore declare every one of them, or bind throws. Inflate
 * builds the tree and hands its root to bind, which alone calls the private constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatec.lib_common.widget.CircleImageView;
import com.bralatec.module_login.R;

/**
 * Implementing ViewBinding gives callers the root through getRoot(), which is how the whole tree
 * is shown or added to a container.
 */
public final class LayoutOnekeyWithoutAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutMyTerms;

  /**
   * Bind assigns the lookup to this declared type, so a view of another class at
   * login_onekey_cb_terms ends in ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final CheckBox loginOnekeyCbTerms;

  /**
   * Required like every other field. Bind throws if login_onekey_iv_avatar is absent from
   * layout_onekey_without_avatar, and fails the cast if it is not a CircleImageView.
   */
  @NonNull
  public final CircleImageView loginOnekeyIvAvatar;

  @NonNull
  public final RelativeLayout loginOnekeyLayoutSubmit;

  @NonNull
  public final RelativeLayout loginOnekeyLayoutSwitch;

  @NonNull
  public final RelativeLayout loginOnekeyTopPanel;

  @NonNull
  public final TextView loginOnekeyTvLastHint;

  @NonNull
  public final TextView loginOnekeyTvNumber;

  @NonNull
  public final TextView loginOnekeyTvSloganBottom;

  @NonNull
  public final TextView loginOnekeyTvSloganTop;

  @NonNull
  public final TextView loginOnekeyTvSubmit;

  @NonNull
  public final TextView loginOnekeyTvSubtitle;

  @NonNull
  public final TextView loginOnekeyTvSwitch;

  @NonNull
  public final TextView loginOnekeyTvSwitchBottom;

  @NonNull
  public final TextView loginOnekeyTvTerms;

  @NonNull
  public final TextView loginOnekeyTvTitle;

  @NonNull
  public final ImageView loginOnekeyViewBack;

  @NonNull
  public final ImageView loginOnekeyViewHelp;

  /**
   * Called only from bind once every lookup is non-null, so the eighteen public fields and the
   * root are never null on a returned binding.
   */
  private LayoutOnekeyWithoutAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMyTerms, @NonNull CheckBox loginOnekeyCbTerms,
      @NonNull CircleImageView loginOnekeyIvAvatar,
      @NonNull RelativeLayout loginOnekeyLayoutSubmit,
      @NonNull RelativeLayout loginOnekeyLayoutSwitch,
      @NonNull RelativeLayout loginOnekeyTopPanel, @NonNull TextView loginOnekeyTvLastHint,
      @NonNull TextView loginOnekeyTvNumber, @NonNull TextView loginOnekeyTvSloganBottom,
      @NonNull TextView loginOnekeyTvSloganTop, @NonNull TextView loginOnekeyTvSubmit,
      @NonNull TextView loginOnekeyTvSubtitle, @NonNull TextView loginOnekeyTvSwitch,
      @NonNull TextView loginOnekeyTvSwitchBottom, @NonNull TextView loginOnekeyTvTerms,
      @NonNull TextView loginOnekeyTvTitle, @NonNull ImageView loginOnekeyViewBack,
      @NonNull ImageView loginOnekeyViewHelp) {
    this.rootView = rootView;
    this.layoutMyTerms = layoutMyTerms;
    this.loginOnekeyCbTerms = loginOnekeyCbTerms;
    this.loginOnekeyIvAvatar = loginOnekeyIvAvatar;
    this.loginOnekeyLayoutSubmit = loginOnekeyLayoutSubmit;
    this.loginOnekeyLayoutSwitch = loginOnekeyLayoutSwitch;
    this.loginOnekeyTopPanel = loginOnekeyTopPanel;
    this.loginOnekeyTvLastHint = loginOnekeyTvLastHint;
    this.loginOnekeyTvNumber = loginOnekeyTvNumber;
    this.loginOnekeyTvSloganBottom = loginOnekeyTvSloganBottom;
    this.loginOnekeyTvSloganTop = loginOnekeyTvSloganTop;
    this.loginOnekeyTvSubmit = loginOnekeyTvSubmit;
    this.loginOnekeyTvSubtitle = loginOnekeyTvSubtitle;
    this.loginOnekeyTvSwitch = loginOnekeyTvSwitch;
    this.loginOnekeyTvSwitchBottom = loginOnekeyTvSwitchBottom;
    this.loginOnekeyTvTerms = loginOnekeyTvTerms;
    this.loginOnekeyTvTitle = loginOnekeyTvTitle;
    this.loginOnekeyViewBack = loginOnekeyViewBack;
    this.loginOnekeyViewHelp = loginOnekeyViewHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent drops the root's layout_ attributes, since there is no container to
   * build LayoutParams from, and leaves the result unattached.
   */
  @NonNull
  public static LayoutOnekeyWithoutAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnekeyWithoutAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout params while returning
    // the layout's own root. Bind needs that root, and the parent's other children would not match
    // the lookups.
    View root = inflater.inflate(R.layout.layout_onekey_without_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every required id beneath it and must itself be a RelativeLayout,
   * because the constructor call casts it.
   */
  @NonNull
  public static LayoutOnekeyWithoutAvatarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks out with id holding the id that failed. Success returns from inside
    // the block, so the lines after it run only on failure.
    missingId: {
      // Lookups follow field order, and the first missing id is the one reported. For example,
      // with login_onekey_tv_number and login_onekey_tv_title both absent, the error names
      // login_onekey_tv_number.
      id = R.id.layout_my_terms;
      RelativeLayout layoutMyTerms = rootView.findViewById(id);
      if (layoutMyTerms == null) {
        break missingId;
      }

      id = R.id.login_onekey_cb_terms;
      CheckBox loginOnekeyCbTerms = rootView.findViewById(id);
      if (loginOnekeyCbTerms == null) {
        break missingId;
      }

      id = R.id.login_onekey_iv_avatar;
      CircleImageView loginOnekeyIvAvatar = rootView.findViewById(id);
      if (loginOnekeyIvAvatar == null) {
        break missingId;
      }

      id = R.id.login_onekey_layout_submit;
      RelativeLayout loginOnekeyLayoutSubmit = rootView.findViewById(id);
      if (loginOnekeyLayoutSubmit == null) {
        break missingId;
      }

      id = R.id.login_onekey_layout_switch;
      RelativeLayout loginOnekeyLayoutSwitch = rootView.findViewById(id);
      if (loginOnekeyLayoutSwitch == null) {
        break missingId;
      }

      id = R.id.login_onekey_top_panel;
      RelativeLayout loginOnekeyTopPanel = rootView.findViewById(id);
      if (loginOnekeyTopPanel == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_last_hint;
      TextView loginOnekeyTvLastHint = rootView.findViewById(id);
      if (loginOnekeyTvLastHint == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_number;
      TextView loginOnekeyTvNumber = rootView.findViewById(id);
      if (loginOnekeyTvNumber == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_slogan_bottom;
      TextView loginOnekeyTvSloganBottom = rootView.findViewById(id);
      if (loginOnekeyTvSloganBottom == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_slogan_top;
      TextView loginOnekeyTvSloganTop = rootView.findViewById(id);
      if (loginOnekeyTvSloganTop == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_submit;
      TextView loginOnekeyTvSubmit = rootView.findViewById(id);
      if (loginOnekeyTvSubmit == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_subtitle;
      TextView loginOnekeyTvSubtitle = rootView.findViewById(id);
      if (loginOnekeyTvSubtitle == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_switch;
      TextView loginOnekeyTvSwitch = rootView.findViewById(id);
      if (loginOnekeyTvSwitch == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_switch_bottom;
      TextView loginOnekeyTvSwitchBottom = rootView.findViewById(id);
      if (loginOnekeyTvSwitchBottom == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_terms;
      TextView loginOnekeyTvTerms = rootView.findViewById(id);
      if (loginOnekeyTvTerms == null) {
        break missingId;
      }

      id = R.id.login_onekey_tv_title;
      TextView loginOnekeyTvTitle = rootView.findViewById(id);
      if (loginOnekeyTvTitle == null) {
        break missingId;
      }

      id = R.id.login_onekey_view_back;
      ImageView loginOnekeyViewBack = rootView.findViewById(id);
      if (loginOnekeyViewBack == null) {
        break missingId;
      }

      id = R.id.login_onekey_view_help;
      ImageView loginOnekeyViewHelp = rootView.findViewById(id);
      if (loginOnekeyViewHelp == null) {
        break missingId;
      }

      // Reached only after all eighteen views are found. The RelativeLayout cast then throws
      // ClassCastException if rootView is another kind of view.
      return new LayoutOnekeyWithoutAvatarBinding((RelativeLayout) rootView, layoutMyTerms,
          loginOnekeyCbTerms, loginOnekeyIvAvatar, loginOnekeyLayoutSubmit,
          loginOnekeyLayoutSwitch, loginOnekeyTopPanel, loginOnekeyTvLastHint, loginOnekeyTvNumber,
          loginOnekeyTvSloganBottom, loginOnekeyTvSloganTop, loginOnekeyTvSubmit,
          loginOnekeyTvSubtitle, loginOnekeyTvSwitch, loginOnekeyTvSwitchBottom, loginOnekeyTvTerms,
          loginOnekeyTvTitle, loginOnekeyViewBack, loginOnekeyViewHelp);
    }
    // getResourceName renders the failing int id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception makes a layout lacking a required view fail at bind time instead of
    // at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
