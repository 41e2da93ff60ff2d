/*
 * Gives typed access to the views of the my_activity_setting_recommendation layout: each public
 * final field holds one view from that layout, and the static inflate and bind methods create an
 * instance through ViewDataBinding. The overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated counterparts. Those counterparts hand
 * the layout resource id to inflateInternal, or to bind for an existing view. This abstract class
 * only stores the views; MyActivitySettingRecommendationBindingImpl finds them in the view tree.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivitySettingRecommendationBinding extends ViewDataBinding {
  @NonNull
  public final View baseLineWidth;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlTitleContent;

  @NonNull
  public final Switch switchOpen;

  @NonNull
  public final TextView tvEditingTips;

  @NonNull
  public final TextView tvEditingTipsContent;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Views arrive already found by the subclass, in the fields' alphabetical order. Two TextViews
   * such as tvEditingTips and tvEditingTipsContent could be swapped without a compile error, so
   * positions must match exactly.
   */
  protected MyActivitySettingRecommendationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View baseLineWidth, ImageView ivAvatar, RelativeLayout rlTitleContent,
      Switch switchOpen, TextView tvEditingTips, TextView tvEditingTipsContent,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLineWidth = baseLineWidth;
    this.ivAvatar = ivAvatar;
    this.rlTitleContent = rlTitleContent;
    this.switchOpen = switchOpen;
    this.tvEditingTips = tvEditingTips;
    this.tvEditingTipsContent = tvEditingTipsContent;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivitySettingRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySettingRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated views.
    return ViewDataBinding.<MyActivitySettingRecommendationBinding>inflateInternal(inflater, R.layout.my_activity_setting_recommendation, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitySettingRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySettingRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<MyActivitySettingRecommendationBinding>inflateInternal(inflater, R.layout.my_activity_setting_recommendation, null, false, component);
  }

  public static MyActivitySettingRecommendationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitySettingRecommendationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already have been inflated from this same layout, because the result is cast
    // to this type.
    return (MyActivitySettingRecommendationBinding)bind(component, view, R.layout.my_activity_setting_recommendation);
  }
}
