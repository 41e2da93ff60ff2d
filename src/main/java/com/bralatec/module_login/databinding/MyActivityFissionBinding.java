/*
 * Abstract binding for my_activity_fission that keeps final references to its fifteen identified
 * views, among them a ConstraintLayout Guideline, a PendantAvatarWrapperLayout and two
 * RLinearLayout buttons. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.my_activity_fission, and each bind overload in the superclass bind with the same id,
 * letting DataBindingUtil build the concrete subclass. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned once in the
 * constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityFissionBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout btnSave;

  @NonNull
  public final RLinearLayout btnShare;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final ConstraintLayout clPoster;

  /**
   * A Guideline is an invisible positioning aid inside a ConstraintLayout; keeping a reference
   * lets its position be changed from code.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PendantAvatarWrapperLayout ivAvatar;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final RLinearLayout llDetails;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinUnit;

  @NonNull
  public final RTextView tvExplain;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Receives the views already located by MyActivityFissionBindingImpl and stores them in
   * parameter order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected MyActivityFissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout btnSave, RLinearLayout btnShare, FrameLayout clContent,
      ConstraintLayout clPoster, Guideline guideline, PendantAvatarWrapperLayout ivAvatar,
      ImageView ivPoster, RLinearLayout llDetails, TextView tvCode, TextView tvCoin,
      TextView tvCoinUnit, RTextView tvExplain, TextView tvMsg, AppCompatTextView tvUserName,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.clContent = clContent;
    this.clPoster = clPoster;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivPoster = ivPoster;
    this.llDetails = llDetails;
    this.tvCode = tvCode;
    this.tvCoin = tvCoin;
    this.tvCoinUnit = tvCoinUnit;
    this.tvExplain = tvExplain;
    this.tvMsg = tvMsg;
    this.tvUserName = tvUserName;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Uses the default component and inflates with no parent and no attachment.
   */
  @NonNull
  public static MyActivityFissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false a non-null root only supplies layout parameters; with true the
   * inflated tree is added to root.
   */
  @NonNull
  public static MyActivityFissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation lands here; the component is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static MyActivityFissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityFissionBinding>inflateInternal(inflater, R.layout.my_activity_fission, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static MyActivityFissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityFissionBinding>inflateInternal(inflater, R.layout.my_activity_fission, null, false, component);
  }

  /**
   * Binds an existing root view of my_activity_fission instead of inflating one.
   */
  public static MyActivityFissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityFissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the superclass bind is asked for R.layout.my_activity_fission.
    return (MyActivityFissionBinding)bind(component, view, R.layout.my_activity_fission);
  }
}
