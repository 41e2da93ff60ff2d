/*
 * Typed handle on layout video_dialog_video_subtitle_settings, holding seventeen views in final
 * fields. Most come in pairs of the same type, one unsuffixed and one suffixed Fullscreen: two
 * RTextViews, two pairs of FlexboxLayouts, two RecyclerViews and two AppCompatSeekBars. The rest
 * are a LinearLayout container named for each variant, a FrameLayout that is the layout's root,
 * and a few single views. The constructor only stores the views. Inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach the static ViewDataBinding.bind, both
 * with this layout id, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_video.R;

public abstract class VideoDialogVideoSubtitleSettingsBinding extends ViewDataBinding {
  /**
   * Paired with cbSettingRestoreDefaultFullscreen; both are RTextViews despite the cb prefix, so
   * code must use TextView calls on them, not CheckBox ones.
   */
  @NonNull
  public final RTextView cbSettingRestoreDefault;

  @NonNull
  public final RTextView cbSettingRestoreDefaultFullscreen;

  /**
   * The four FlexboxLayouts form two name pairs, dividers and labels, each with a Fullscreen twin;
   * the constructor takes them in this field order, which the subclass's casts must match.
   */
  @NonNull
  public final FlexboxLayout fbFontSizeDividers;

  @NonNull
  public final FlexboxLayout fbFontSizeDividersFullscreen;

  @NonNull
  public final FlexboxLayout fbFontSizeLabels;

  @NonNull
  public final FlexboxLayout fbFontSizeLabelsFullscreen;

  @NonNull
  public final ImageView ivActionClose;

  @NonNull
  public final LinearLayout layoutContainerFullscreen;

  @NonNull
  public final LinearLayout layoutContainerNormal;

  /**
   * The only FrameLayout field; the implementation takes it from binding slot 0, the view the
   * layout inflates as its root.
   */
  @NonNull
  public final FrameLayout layoutContainerRoot;

  @NonNull
  public final RLinearLayout layoutTitleContainer;

  @NonNull
  public final RecyclerView rvSettingColors;

  @NonNull
  public final RecyclerView rvSettingColorsFullscreen;

  @NonNull
  public final AppCompatSeekBar sbSettingTextSize;

  @NonNull
  public final AppCompatSeekBar sbSettingTextSizeFullscreen;

  /**
   * Typed as plain View, unlike its LinearLayout counterpart viewRightFullscreen, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View viewLeftFullscreen;

  @NonNull
  public final LinearLayout viewRightFullscreen;

  /**
   * Seventeen view parameters arrive in field order after the three base arguments. A subclass
   * must pass them in exactly this order, because several share a type and a swap would still
   * compile.
   */
  protected VideoDialogVideoSubtitleSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView cbSettingRestoreDefault,
      RTextView cbSettingRestoreDefaultFullscreen, FlexboxLayout fbFontSizeDividers,
      FlexboxLayout fbFontSizeDividersFullscreen, FlexboxLayout fbFontSizeLabels,
      FlexboxLayout fbFontSizeLabelsFullscreen, ImageView ivActionClose,
      LinearLayout layoutContainerFullscreen, LinearLayout layoutContainerNormal,
      FrameLayout layoutContainerRoot, RLinearLayout layoutTitleContainer, RecyclerView rvSettingColors,
      RecyclerView rvSettingColorsFullscreen, AppCompatSeekBar sbSettingTextSize,
      AppCompatSeekBar sbSettingTextSizeFullscreen, View viewLeftFullscreen,
      LinearLayout viewRightFullscreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSettingRestoreDefault = cbSettingRestoreDefault;
    this.cbSettingRestoreDefaultFullscreen = cbSettingRestoreDefaultFullscreen;
    this.fbFontSizeDividers = fbFontSizeDividers;
    this.fbFontSizeDividersFullscreen = fbFontSizeDividersFullscreen;
    this.fbFontSizeLabels = fbFontSizeLabels;
    this.fbFontSizeLabelsFullscreen = fbFontSizeLabelsFullscreen;
    this.ivActionClose = ivActionClose;
    this.layoutContainerFullscreen = layoutContainerFullscreen;
    this.layoutContainerNormal = layoutContainerNormal;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutTitleContainer = layoutTitleContainer;
    this.rvSettingColors = rvSettingColors;
    this.rvSettingColorsFullscreen = rvSettingColorsFullscreen;
    this.sbSettingTextSize = sbSettingTextSize;
    this.sbSettingTextSizeFullscreen = sbSettingTextSizeFullscreen;
    this.viewLeftFullscreen = viewLeftFullscreen;
    this.viewRightFullscreen = viewRightFullscreen;
  }

  @NonNull
  public static VideoDialogVideoSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogVideoSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated FrameLayout to root; false lets root only provide layout
    // params.
    return ViewDataBinding.<VideoDialogVideoSubtitleSettingsBinding>inflateInternal(inflater, R.layout.video_dialog_video_subtitle_settings, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDialogVideoSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogVideoSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoDialogVideoSubtitleSettingsBinding>inflateInternal(inflater, R.layout.video_dialog_video_subtitle_settings, null, false, component);
  }

  public static VideoDialogVideoSubtitleSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDialogVideoSubtitleSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view, which must be this layout's root; the base result is cast to this
    // type.
    return (VideoDialogVideoSubtitleSettingsBinding)bind(component, view, R.layout.video_dialog_video_subtitle_settings);
  }
}
