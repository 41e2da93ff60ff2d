/*
 * Holds typed references to the views of the study_fragment_month_record layout, including a
 * MyDatePicker from lib_common and a nested binding for the poster QR code layout. Static
 * factories either inflate the layout or wrap a view tree that is already inflated. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind with this layout's id, and a concrete subclass then fills the final fields
 * through the protected constructor. Overloads without a component argument use DataBindingUtil's
 * default one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.calendar.MyDatePicker;
import com.bralatec.module_study.R;

/**
 * Thirteen final fields, all set once in the constructor; btnSave, btnShare and
 * llCalendarContainer are RLinearLayout and flPosterQrCodeContainer is an RFrameLayout from the
 * ruffian widget library.
 */
public abstract class StudyFragmentMonthRecordBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout btnSave;

  @NonNull
  public final RLinearLayout btnShare;

  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final MyDatePicker datePicker;

  @NonNull
  public final RFrameLayout flPosterQrCodeContainer;

  @NonNull
  public final ImageView ivRank;

  /**
   * A binding object rather than a view, so the QR code layout's own views are reached through its
   * fields.
   */
  @NonNull
  public final StudyLayoutPosterQrCodeBinding layoutPosterQrCode;

  @NonNull
  public final RLinearLayout llCalendarContainer;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvWordsNum;

  @NonNull
  public final TextView tvWordsNumTitle;

  /**
   * Arguments must come in this order, already cast; the three RLinearLayout and four TextView
   * parameters share types, so swapping two of the same type still compiles.
   */
  protected StudyFragmentMonthRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout btnSave, RLinearLayout btnShare,
      ConstraintLayout clPoster, MyDatePicker datePicker, RFrameLayout flPosterQrCodeContainer,
      ImageView ivRank, StudyLayoutPosterQrCodeBinding layoutPosterQrCode,
      RLinearLayout llCalendarContainer, TextView tvLocation, TextView tvRank, TextView tvRankTitle,
      TextView tvWordsNum, TextView tvWordsNumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.clPoster = clPoster;
    this.datePicker = datePicker;
    this.flPosterQrCodeContainer = flPosterQrCodeContainer;
    this.ivRank = ivRank;
    this.layoutPosterQrCode = layoutPosterQrCode;
    this.llCalendarContainer = llCalendarContainer;
    this.tvLocation = tvLocation;
    this.tvRank = tvRank;
    this.tvRankTitle = tvRankTitle;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumTitle = tvWordsNumTitle;
  }

  @NonNull
  public static StudyFragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; the returned binding covers
    // the whole tree, including the nested QR code binding.
    return ViewDataBinding.<StudyFragmentMonthRecordBinding>inflateInternal(inflater, R.layout.study_fragment_month_record, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params that a parent would supply are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the tree comes back detached.
    return ViewDataBinding.<StudyFragmentMonthRecordBinding>inflateInternal(inflater, R.layout.study_fragment_month_record, null, false, component);
  }

  public static StudyFragmentMonthRecordBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentMonthRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding result to this layout's type.
    return (StudyFragmentMonthRecordBinding)bind(component, view, R.layout.study_fragment_month_record);
  }
}
