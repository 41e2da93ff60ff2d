/*
 * Exposes the views that carry IDs in the study_layout_poster_qr_code layout as typed final
 * fields, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind with this
 * layout's resource ID, and the data binding runtime builds the concrete subclass registered for
 * that ID, so callers get that subclass behind this type. The fields are assigned once in the
 * constructor and cannot change afterwards.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_layout_poster_qr_code.
 */
public abstract class StudyLayoutPosterQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final PendantAvatarWrapperLayout ivAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvUserName;

  /**
   * The subclass passes views in the same order it extracted them; tvMsg and tvUserName share a
   * type, so swapping those two arguments would compile and put text in the wrong view.
   */
  protected StudyLayoutPosterQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PendantAvatarWrapperLayout ivAvatar,
      ImageView ivQrCode,
      TextView tvMsg,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.tvMsg = tvMsg;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * binding's root view to a container itself.
   */
  @NonNull
  public static StudyLayoutPosterQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutPosterQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutPosterQrCodeBinding>inflateInternal(inflater, R.layout.study_layout_poster_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayoutPosterQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayoutPosterQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyLayoutPosterQrCodeBinding>inflateInternal(inflater, R.layout.study_layout_poster_qr_code, null, false, component);
  }

  public static StudyLayoutPosterQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayoutPosterQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyLayoutPosterQrCodeBinding)bind(component, view, R.layout.study_layout_poster_qr_code);
  }
}
