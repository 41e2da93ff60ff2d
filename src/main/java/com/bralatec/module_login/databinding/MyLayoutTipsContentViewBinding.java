/*
 * Binds the views of my_layout_tips_content_view by plain id lookup, without data binding. bind
 * finds eight child views under the given root, throws if any one is absent, and keeps them with
 * the root in final fields. The inflate overloads inflate the layout, attach it to the parent when
 * asked and hand the root to bind, so every way of getting a binding passes through the same
 * checks. The root must be an RRelativeLayout, because bind casts it to one.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RRelativeLayout;
import com.bralatec.module_login.R;

public final class MyLayoutTipsContentViewBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final View baseLineWidth;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlTitleContent;

  @NonNull
  public final Switch switchOpen;

  @NonNull
  public final TextView tvEditingContent;

  @NonNull
  public final TextView tvEditingTips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private MyLayoutTipsContentViewBinding(@NonNull RRelativeLayout rootView,
      @NonNull View baseLineWidth, @NonNull ImageView cbSelect, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llRight, @NonNull RelativeLayout rlTitleContent,
      @NonNull Switch switchOpen, @NonNull TextView tvEditingContent,
      @NonNull TextView tvEditingTips) {
    this.rootView = rootView;
    this.baseLineWidth = baseLineWidth;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.llRight = llRight;
    this.rlTitleContent = rlTitleContent;
    this.switchOpen = switchOpen;
    this.tvEditingContent = tvEditingContent;
    this.tvEditingTips = tvEditingTips;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    // Narrows the ViewBinding return type to the concrete root layout class.
    return rootView;
  }

  @NonNull
  public static MyLayoutTipsContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLayoutTipsContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of the
    // parent, and that root is the view bind needs. When parent is not null, it still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.my_layout_tips_content_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // bind checks that every expected child exists and builds the binding from them.
    return bind(root);
  }

  @NonNull
  public static MyLayoutTipsContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump to the single error path below; only a full
    // set of views reaches the return statement.
    missingId: {
      id = R.id.base_line_width;
      // baseLineWidth is kept as a plain View, so it needs no cast. The later lookups cast to each
      // field's type and throw ClassCastException if the view found has another class.
      View baseLineWidth = rootView.findViewById(id);
      if (baseLineWidth == null) {
        break missingId;
      }

      id = R.id.cb_select;
      ImageView cbSelect = (ImageView) rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rl_title_content;
      RelativeLayout rlTitleContent = (RelativeLayout) rootView.findViewById(id);
      if (rlTitleContent == null) {
        break missingId;
      }

      id = R.id.switch_open;
      Switch switchOpen = (Switch) rootView.findViewById(id);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.tv_editing_content;
      TextView tvEditingContent = (TextView) rootView.findViewById(id);
      if (tvEditingContent == null) {
        break missingId;
      }

      id = R.id.tv_editing_tips;
      TextView tvEditingTips = (TextView) rootView.findViewById(id);
      if (tvEditingTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not an RRelativeLayout.
      return new MyLayoutTipsContentViewBinding((RRelativeLayout) rootView, baseLineWidth, cbSelect,
          ivAvatar, llRight, rlTitleContent, switchOpen, tvEditingContent, tvEditingTips);
    }
    // id still holds the lookup that failed first. getResourceName turns it into a name of the
    // form package:type/entry; for example, if only the switch is missing, the name ends in
    // id/switch_open.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause; its message names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
