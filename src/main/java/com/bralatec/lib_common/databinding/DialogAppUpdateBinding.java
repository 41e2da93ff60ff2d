/*
 * Gives typed access to the nine id-bearing views of the dialog_app_update layout, among them an
 * RImageView, several TextViews, an RTextView, a LinearLayout, a FrameLayout and a close
 * ImageView. Callers get an instance in one of two ways: the static inflate methods create the
 * layout, and bind wraps a view tree that already exists. Both paths go through the base
 * ViewDataBinding, which builds the concrete subclass and sets each final field once in the
 * protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class DialogAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final FrameLayout upgradeTopBg;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for rebinding; the
   * subclass for this layout passes 0.
   */
  protected DialogAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, ImageView closeDialog, RImageView ivPic, TextView tvCancel,
      RTextView tvConfirm, TextView tvContent, TextView tvTitle, TextView tvUpdateTips,
      FrameLayout upgradeTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.closeDialog = closeDialog;
    this.ivPic = ivPic;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdateTips = tvUpdateTips;
    this.upgradeTopBg = upgradeTopBg;
  }

  /**
   * Supplies the default binding component from DataBindingUtil. With attachToRoot true the
   * inflated root is added to root; otherwise root only lends layout parameters to it.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation, but with an explicit component instead of the default one; the result is the
   * binding inflateInternal creates for dialog_app_update.
   */
  @Deprecated
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateBinding>inflateInternal(inflater, R.layout.dialog_app_update, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root is attached nowhere and the caller must
   * place it.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateBinding>inflateInternal(inflater, R.layout.dialog_app_update, null, false, component);
  }

  /**
   * The view should be the root of a dialog_app_update tree; the cast relies on the base class
   * returning the binding for that layout id.
   */
  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAppUpdateBinding)bind(component, view, R.layout.dialog_app_update);
  }
}
