/*
 * Gives typed access to the views of the voice-record dialog: two image buttons, the outer and
 * inner containers, a RingView, an image holder and two text views. All static inflate and bind
 * overloads resolve to ViewDataBinding.inflateInternal or bind with R.layout.dialog_voice_record.
 * A concrete subclass found through that id passes the views to the protected constructor. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.lib_common.databinding;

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
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.RingView;

public abstract class DialogVoiceRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView imgPlay;

  /**
   * The concrete subclass passes the root view here, so this field also reaches the dialog's
   * top-level layout.
   */
  @NonNull
  public final LinearLayout lyDialog;

  /**
   * A container from the third-party widget library; its exact type has to match the layout, or
   * the subclass's cast fails.
   */
  @NonNull
  public final RRelativeLayout lyDialogChild;

  /**
   * This project's own RingView, exposed so callers can drive it directly.
   */
  @NonNull
  public final RingView ringView;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvRerecord;

  @NonNull
  public final TextView tvTimeString;

  /**
   * The eight views come in alphabetical field order, not layout order, so a subclass has to line
   * up each slot with the correct parameter.
   */
  protected DialogVoiceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageView imgPlay, LinearLayout lyDialog,
      RRelativeLayout lyDialogChild, RingView ringView, RelativeLayout rlImg, TextView tvRerecord,
      TextView tvTimeString) {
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
  public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true, the new tree is added under root.
    return ViewDataBinding.<DialogVoiceRecordBinding>inflateInternal(inflater, R.layout.dialog_voice_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVoiceRecordBinding>inflateInternal(inflater, R.layout.dialog_voice_record, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating another.
   */
  public static DialogVoiceRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVoiceRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library result to this layout's binding type.
    return (DialogVoiceRecordBinding)bind(component, view, R.layout.dialog_voice_record);
  }
}
