/*
 * Holds typed references to the id-carrying views of the room opening settings layout, and offers
 * static entry points that inflate R.layout.video_room_opening_setting or attach to a view already
 * inflated from it. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. VideoRoomOpeningSettingBindingImpl builds the concrete instance
 * and fills every final field through the protected constructor, so each view reference is set
 * once and never reassigned.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.ration.RatioImageView;

/**
 * Fields are public and final, so callers read views straight off the binding without calling
 * findViewById.
 */
public abstract class VideoRoomOpeningSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout btnVideoRoomSubmit;

  @NonNull
  public final RatioImageView ivRoomFilmCover;

  @NonNull
  public final PendantAvatarWrapperLayout ivRoomFilmViewer1;

  @NonNull
  public final PendantAvatarWrapperLayout ivRoomFilmViewer2;

  @NonNull
  public final LinearLayoutCompat layoutRoomFilmSection;

  @NonNull
  public final RadioButton rbRoomCapacityTypeDouble;

  @NonNull
  public final RadioButton rbRoomCapacityTypeMul;

  @NonNull
  public final AppCompatRatingBar rbRoomFilmRating;

  /**
   * Typed TextView, so the view carrying this id in the layout must be a TextView or a subclass,
   * or the cast in VideoRoomOpeningSettingBindingImpl throws ClassCastException.
   */
  @NonNull
  public final TextView rbRoomFilmViewerInfo;

  @NonNull
  public final RadioButton rbRoomOpenTypeOpen;

  @NonNull
  public final RadioButton rbRoomOpenTypePrivate;

  @NonNull
  public final RadioGroup rgRoomCapacityType;

  @NonNull
  public final RadioGroup rgRoomOpenType;

  /**
   * Declared as ImageView, so the view with id tv_room_close must be an ImageView for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final ImageView tvRoomClose;

  @NonNull
  public final TextView tvRoomExplain;

  @NonNull
  public final TextView tvRoomFilmTitle;

  @NonNull
  public final TextView tvRoomSubtitle;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final RelativeLayout viewRoomTitleSection;

  /**
   * Kept as a plain View, so callers must cast it themselves to use any subtype-specific method.
   */
  @NonNull
  public final View viewStub;

  /**
   * Parameters come in field order, which is the order the subclass passes its cast views in;
   * _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected VideoRoomOpeningSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonConfirmLayout btnVideoRoomSubmit, RatioImageView ivRoomFilmCover,
      PendantAvatarWrapperLayout ivRoomFilmViewer1, PendantAvatarWrapperLayout ivRoomFilmViewer2,
      LinearLayoutCompat layoutRoomFilmSection, RadioButton rbRoomCapacityTypeDouble,
      RadioButton rbRoomCapacityTypeMul, AppCompatRatingBar rbRoomFilmRating,
      TextView rbRoomFilmViewerInfo, RadioButton rbRoomOpenTypeOpen,
      RadioButton rbRoomOpenTypePrivate, RadioGroup rgRoomCapacityType,
      RadioGroup rgRoomOpenType, ImageView tvRoomClose, TextView tvRoomExplain,
      TextView tvRoomFilmTitle, TextView tvRoomSubtitle, TextView tvRoomTitle,
      RelativeLayout viewRoomTitleSection, View viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVideoRoomSubmit = btnVideoRoomSubmit;
    this.ivRoomFilmCover = ivRoomFilmCover;
    this.ivRoomFilmViewer1 = ivRoomFilmViewer1;
    this.ivRoomFilmViewer2 = ivRoomFilmViewer2;
    this.layoutRoomFilmSection = layoutRoomFilmSection;
    this.rbRoomCapacityTypeDouble = rbRoomCapacityTypeDouble;
    this.rbRoomCapacityTypeMul = rbRoomCapacityTypeMul;
    this.rbRoomFilmRating = rbRoomFilmRating;
    this.rbRoomFilmViewerInfo = rbRoomFilmViewerInfo;
    this.rbRoomOpenTypeOpen = rbRoomOpenTypeOpen;
    this.rbRoomOpenTypePrivate = rbRoomOpenTypePrivate;
    this.rgRoomCapacityType = rgRoomCapacityType;
    this.rgRoomOpenType = rgRoomOpenType;
    this.tvRoomClose = tvRoomClose;
    this.tvRoomExplain = tvRoomExplain;
    this.tvRoomFilmTitle = tvRoomFilmTitle;
    this.tvRoomSubtitle = tvRoomSubtitle;
    this.tvRoomTitle = tvRoomTitle;
    this.viewRoomTitleSection = viewRoomTitleSection;
    this.viewStub = viewStub;
  }

  /**
   * Uses the process-wide default component, which stays null unless
   * DataBindingUtil.setDefaultComponent was called; with attachToRoot true the inflated tree is
   * added to root.
   */
  @NonNull
  public static VideoRoomOpeningSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomOpeningSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, and both name the same
    // layout id.
    return ViewDataBinding.<VideoRoomOpeningSettingBinding>inflateInternal(inflater, R.layout.video_room_opening_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static VideoRoomOpeningSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomOpeningSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives the no-parent behaviour of the overload above.
    return ViewDataBinding.<VideoRoomOpeningSettingBinding>inflateInternal(inflater, R.layout.video_room_opening_setting, null, false, component);
  }

  /**
   * The view should come from R.layout.video_room_opening_setting, because the lookup is keyed by
   * that layout id.
   */
  public static VideoRoomOpeningSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoRoomOpeningSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup returns this binding type for this layout id.
    return (VideoRoomOpeningSettingBinding)bind(component, view, R.layout.video_room_opening_setting);
  }
}
