/*
 * Gives typed access to ten views of the create_group_activity_dark layout, with static factories
 * that either inflate that layout or bind a view already built from it. Overloads that take no
 * component look up DataBindingUtil's default component and delegate to the overload that accepts
 * one; those call ViewDataBinding with R.layout.create_group_activity_dark. Its fields and
 * constructor follow the same shape as CreateGroupActivityBinding, yet the two types are
 * unrelated, so code written for one cannot take the other. All view fields are final and assigned
 * once in the constructor.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.NinePatchAvatarView;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class CreateGroupActivityDarkBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextGroupName;

  @NonNull
  public final EditText etGroupIntroduction;

  @NonNull
  public final NinePatchAvatarView groupPhoto;

  @NonNull
  public final ImageView imageViewSelectOpen;

  @NonNull
  public final ImageView imageViewSelectPrivate;

  @NonNull
  public final RLinearLayout layoutOpen;

  @NonNull
  public final RLinearLayout layoutPrivate;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final WidgetTopBar topbar;

  @NonNull
  public final RTextView tvGroupEditOk;

  /**
   * Only stores views already found by the subclass; the count of observed fields is handed to
   * ViewDataBinding unchanged.
   */
  protected CreateGroupActivityDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTextGroupName, EditText etGroupIntroduction,
      NinePatchAvatarView groupPhoto, ImageView imageViewSelectOpen,
      ImageView imageViewSelectPrivate, RLinearLayout layoutOpen, RLinearLayout layoutPrivate,
      TextView textCount, WidgetTopBar topbar, RTextView tvGroupEditOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextGroupName = editTextGroupName;
    this.etGroupIntroduction = etGroupIntroduction;
    this.groupPhoto = groupPhoto;
    this.imageViewSelectOpen = imageViewSelectOpen;
    this.imageViewSelectPrivate = imageViewSelectPrivate;
    this.layoutOpen = layoutOpen;
    this.layoutPrivate = layoutPrivate;
    this.textCount = textCount;
    this.topbar = topbar;
    this.tvGroupEditOk = tvGroupEditOk;
  }

  @NonNull
  public static CreateGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree becomes a child of root; when false, root only
    // lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; inflateInternal builds the binding that matches
    // create_group_activity_dark.
    return ViewDataBinding.<CreateGroupActivityDarkBinding>inflateInternal(inflater, R.layout.create_group_activity_dark, root, attachToRoot, component);
  }

  @NonNull
  public static CreateGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here no parent is given, so the returned tree is detached and the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<CreateGroupActivityDarkBinding>inflateInternal(inflater, R.layout.create_group_activity_dark, null, false, component);
  }

  @NonNull
  public static CreateGroupActivityDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateGroupActivityDarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from create_group_activity_dark, since the layout id
    // passed here picks the binding the library builds.
    return (CreateGroupActivityDarkBinding)bind(component, view, R.layout.create_group_activity_dark);
  }
}
