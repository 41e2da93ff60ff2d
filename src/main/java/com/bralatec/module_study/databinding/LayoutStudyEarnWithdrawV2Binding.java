/*
 * Gives typed, final access to the views of the layout_study_earn_withdraw_v2 layout, which
 * include a SmartRefreshLayout, a WidgetTopBar, a RecyclerView and several text views. It also
 * offers static ways to create or attach the binding. Inflate and bind calls without a component
 * fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that take one, which
 * pass this layout's id to the ViewDataBinding helpers. The protected constructor stores views
 * that a subclass resolves, so the fields are fixed once the binding exists.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class LayoutStudyEarnWithdrawV2Binding extends ViewDataBinding {
  @NonNull
  public final RTextView btnActionWithdraw;

  @NonNull
  public final ImageView ivWithdrawAmountHint;

  @NonNull
  public final RConstraintLayout layoutChallengeWithdrawContainer;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final RecyclerView rvChallengeWithdrawChannel;

  /**
   * Declared with the library's SmartRefreshLayout type, so its refresh API can be used without a
   * cast.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Typed as WidgetTopBar, so that widget's own methods are reachable without casting.
   */
  @NonNull
  public final WidgetTopBar toolbar;

  @NonNull
  public final RTextView tvActionWithdrawRecords;

  @NonNull
  public final TextView tvChallengeWithdrawAmount;

  @NonNull
  public final TextView tvChallengeWithdrawAmountHint;

  @NonNull
  public final TextView tvChallengeWithdrawChannelHint;

  @NonNull
  public final TextView tvSelectChallengeAmount;

  @NonNull
  public final TextView tvWithdrawAllAmountHint;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawAmountUnit;

  @NonNull
  public final TextView tvWithdrawRuleDesc;

  /**
   * Parameters follow the alphabetical order of the fields, and a subclass must pass each view in
   * that position. Many are plain TextViews, so two swapped ones would still compile.
   */
  protected LayoutStudyEarnWithdrawV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnActionWithdraw, ImageView ivWithdrawAmountHint,
      RConstraintLayout layoutChallengeWithdrawContainer, LinearLayout layoutContentContainer,
      RecyclerView rvChallengeWithdrawChannel, SmartRefreshLayout smartRefreshLayout,
      WidgetTopBar toolbar, RTextView tvActionWithdrawRecords, TextView tvChallengeWithdrawAmount,
      TextView tvChallengeWithdrawAmountHint, TextView tvChallengeWithdrawChannelHint,
      TextView tvSelectChallengeAmount, TextView tvWithdrawAllAmountHint, TextView tvWithdrawAmount,
      TextView tvWithdrawAmountUnit, TextView tvWithdrawRuleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionWithdraw = btnActionWithdraw;
    this.ivWithdrawAmountHint = ivWithdrawAmountHint;
    this.layoutChallengeWithdrawContainer = layoutChallengeWithdrawContainer;
    this.layoutContentContainer = layoutContentContainer;
    this.rvChallengeWithdrawChannel = rvChallengeWithdrawChannel;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvActionWithdrawRecords = tvActionWithdrawRecords;
    this.tvChallengeWithdrawAmount = tvChallengeWithdrawAmount;
    this.tvChallengeWithdrawAmountHint = tvChallengeWithdrawAmountHint;
    this.tvChallengeWithdrawChannelHint = tvChallengeWithdrawChannelHint;
    this.tvSelectChallengeAmount = tvSelectChallengeAmount;
    this.tvWithdrawAllAmountHint = tvWithdrawAllAmountHint;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawAmountUnit = tvWithdrawAmountUnit;
    this.tvWithdrawRuleDesc = tvWithdrawRuleDesc;
  }

  @NonNull
  public static LayoutStudyEarnWithdrawV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil; it stays null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyEarnWithdrawV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false lets root supply only layout params.
    return ViewDataBinding.<LayoutStudyEarnWithdrawV2Binding>inflateInternal(inflater, R.layout.layout_study_earn_withdraw_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStudyEarnWithdrawV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyEarnWithdrawV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container.
    return ViewDataBinding.<LayoutStudyEarnWithdrawV2Binding>inflateInternal(inflater, R.layout.layout_study_earn_withdraw_v2, null, false, component);
  }

  public static LayoutStudyEarnWithdrawV2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStudyEarnWithdrawV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, hence the cast.
    return (LayoutStudyEarnWithdrawV2Binding)bind(component, view, R.layout.layout_study_earn_withdraw_v2);
  }
}
