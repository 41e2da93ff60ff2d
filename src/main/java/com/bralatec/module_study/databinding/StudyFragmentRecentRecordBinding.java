/*
 * Gives typed access to the study_fragment_recent_record layout, a poster screen with save and
 * share buttons, a poster container with a background image, a QR code area, a record list and a
 * placeholder. The views are held in final fields set once by the constructor. Callers get an
 * instance only through inflate or bind. Each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * calls ViewDataBinding.inflateInternal or bind with R.layout.study_fragment_recent_record, and
 * the library picks the concrete subclass from that id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_study.R;

public abstract class StudyFragmentRecentRecordBinding extends ViewDataBinding {
  /**
   * RLinearLayout and RFrameLayout come from the ruffian widget library rather than the Android
   * framework.
   */
  @NonNull
  public final RLinearLayout btnSave;

  @NonNull
  public final RLinearLayout btnShare;

  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final RFrameLayout flPosterQrCodeContainer;

  @NonNull
  public final RFrameLayout flRecordContainer;

  @NonNull
  public final ImageView ivBg;

  /**
   * This is the binding of an included study_layout_poster_qr_code layout, not a View. Its views
   * are reached through its own fields.
   */
  @NonNull
  public final StudyLayoutPosterQrCodeBinding layoutPosterQrCode;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * The nine view arguments must keep this order, since a subclass passes its bindings array slots
   * positionally. _localFieldCount sets how many observable fields the base class tracks.
   */
  protected StudyFragmentRecentRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout btnSave, RLinearLayout btnShare,
      ConstraintLayout clPoster, RFrameLayout flPosterQrCodeContainer,
      RFrameLayout flRecordContainer, ImageView ivBg, StudyLayoutPosterQrCodeBinding layoutPosterQrCode,
      LinearLayout llPlaceholder, RecyclerView rvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.clPoster = clPoster;
    this.flPosterQrCodeContainer = flPosterQrCodeContainer;
    this.flRecordContainer = flRecordContainer;
    this.ivBg = ivBg;
    this.layoutPosterQrCode = layoutPosterQrCode;
    this.llPlaceholder = llPlaceholder;
    this.rvRecord = rvRecord;
  }

  @NonNull
  public static StudyFragmentRecentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentRecentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates study_fragment_recent_record specifically. A binding of another layout would fail
    // the cast to this type.
    return ViewDataBinding.<StudyFragmentRecentRecordBinding>inflateInternal(inflater, R.layout.study_fragment_recent_record, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentRecentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentRecentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<StudyFragmentRecentRecordBinding>inflateInternal(inflater, R.layout.study_fragment_recent_record, null, false, component);
  }

  public static StudyFragmentRecentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentRecentRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated study_fragment_recent_record layout for the cast to
    // hold.
    return (StudyFragmentRecentRecordBinding)bind(component, view, R.layout.study_fragment_recent_record);
  }
}
