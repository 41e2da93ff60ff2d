/*
 * Gives typed access to the dialog_mine_record layout: its root LinearLayout, an inner
 * RRelativeLayout, a RingView, a RelativeLayout, an image used for playing, and cancel, time and
 * rerecord controls. An instance is produced either by inflating the layout with an inflate
 * overload or by bind on an existing view. Each overload without a component argument forwards to
 * its sibling and supplies DataBindingUtil's default component. All eight view fields are final
 * and are filled once by the constructor, which a subclass calls with views it has already cast.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RRelativeLayout;
import com.bralatec.module_login.R;
import com.bralatec.lib_common.widget.RingView;

public abstract class DialogMineRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView imgPlay;

  /**
   * Unlike the other fields, this one holds the layout's root, as DialogMineRecordBindingImpl
   * fills it from slot 0.
   */
  @NonNull
  public final LinearLayout lyDialog;

  @NonNull
  public final RRelativeLayout lyDialogChild;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvRerecord;

  @NonNull
  public final TextView tvTimeString;

  /**
   * Views must be given in this parameter order. _localFieldCount counts watched observable
   * fields, and DialogMineRecordBindingImpl passes 0.
   */
  protected DialogMineRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageView imgPlay, LinearLayout lyDialog, RRelativeLayout lyDialogChild,
      RingView ringView, RelativeLayout rlImg, TextView tvRerecord, TextView tvTimeString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.imgPlay = imgPlay;
    this.lyDialog = lyDialog;
    this.lyDialogChild = lyDialogChild;
    this.ringView = ringView;
    this.rlImg = rlImg;
    this.tvRerecord = tvRerecord;
    this.tvTimeString = tvTimeString;
  }

  @NonNull
  public static DialogMineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout named by the given id. attachToRoot true adds the result
    // to root; false only uses root for layout parameters.
    return ViewDataBinding.<DialogMineRecordBinding>inflateInternal(inflater, R.layout.dialog_mine_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view.
    return ViewDataBinding.<DialogMineRecordBinding>inflateInternal(inflater, R.layout.dialog_mine_record, null, false, component);
  }

  public static DialogMineRecordBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMineRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id names the layout the view is expected to come from, and the returned binding
    // is cast to this type.
    return (DialogMineRecordBinding)bind(component, view, R.layout.dialog_mine_record);
  }
}
