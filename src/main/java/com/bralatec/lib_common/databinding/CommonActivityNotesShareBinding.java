/*
 * Gives typed access to the views of the common_activity_notes_share layout. That layout has a
 * scrolling poster area with user name, time, note content and a QR code block, and a bottom bar
 * with close, save and share controls. The binding is created by inflating the layout or by
 * binding a view that already came from it. The short factory overloads pass the default binding
 * component to the deprecated ones, which call the androidx data binding base class with this
 * layout's id. The view references are final and set only in the constructor.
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
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.common.notes2.RTEditText;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.NestedScrollViewEx;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public abstract class CommonActivityNotesShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RLinearLayout btnSave;

  @NonNull
  public final RLinearLayout btnShare;

  @NonNull
  public final RConstraintLayout clPoster;

  @NonNull
  public final RConstraintLayout clQrCode;

  @NonNull
  public final RFrameLayout flQrCode;

  @NonNull
  public final PendantAvatarWrapperLayout ivAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NestedScrollViewEx scrollView;

  @NonNull
  public final RTEditText tvNoteContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Every view is handed in already found, and the constructor only copies them. The order is not
   * checked: the two RLinearLayouts, the two RConstraintLayouts and the three TextView-typed views
   * could be swapped without a compile error.
   */
  protected CommonActivityNotesShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, RLinearLayout btnSave, RLinearLayout btnShare,
      RConstraintLayout clPoster, RConstraintLayout clQrCode, RFrameLayout flQrCode,
      PendantAvatarWrapperLayout ivAvatar, ImageView ivQrCode, LinearLayout llBottom,
      NestedScrollViewEx scrollView, RTEditText tvNoteContent, TextView tvTime,
      TextView tvUserName) {
    // The base class keeps the root view and the number of observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.clPoster = clPoster;
    this.clQrCode = clQrCode;
    this.flQrCode = flQrCode;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.llBottom = llBottom;
    this.scrollView = scrollView;
    this.tvNoteContent = tvNoteContent;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static CommonActivityNotesShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets LayoutInflater decide attachment: true adds the new tree to root, false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonActivityNotesShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.common_activity_notes_share and returns the binding
    // created for that layout id.
    return ViewDataBinding.<CommonActivityNotesShareBinding>inflateInternal(inflater, R.layout.common_activity_notes_share, root, attachToRoot, component);
  }

  @NonNull
  public static CommonActivityNotesShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the overload below, which passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonActivityNotesShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonActivityNotesShareBinding>inflateInternal(inflater, R.layout.common_activity_notes_share, null, false, component);
  }

  public static CommonActivityNotesShareBinding bind(@NonNull View view) {
    // The view has to come from common_activity_notes_share, because the lookup below is keyed on
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonActivityNotesShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because the base class returns the binding made for this layout id.
    return (CommonActivityNotesShareBinding)bind(component, view, R.layout.common_activity_notes_share);
  }
}
