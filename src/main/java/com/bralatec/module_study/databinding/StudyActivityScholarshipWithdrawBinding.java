/*
 * Gives typed access to the ten id'd views of the study_activity_scholarship_withdraw layout.
 * These are a toolbar, a content column, a pull-to-refresh container, a withdraw panel with amount
 * and channel texts, a channel list, a rule description and a withdraw button. Callers get an
 * instance from an inflate overload, which builds a fresh tree, or from bind, which wraps one
 * already inflated from this layout. The short overloads fill in the default component from
 * DataBindingUtil and delegate to the longer ones. A concrete subclass supplies each view to the
 * constructor, after which the final fields keep the same views.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class StudyActivityScholarshipWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnActionWithdraw;

  @NonNull
  public final RConstraintLayout layoutChallengeWithdrawContainer;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final RecyclerView rvChallengeWithdrawChannel;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WidgetTopBar toolbar;

  /**
   * The amount text and its hint label are both plain TextViews, so the type system cannot tell
   * them apart. Only the constructor's argument order keeps them from being swapped.
   */
  @NonNull
  public final TextView tvChallengeWithdrawAmount;

  @NonNull
  public final TextView tvChallengeWithdrawAmountHint;

  @NonNull
  public final TextView tvChallengeWithdrawChannelHint;

  @NonNull
  public final TextView tvWithdrawRuleDesc;

  /**
   * Parameters come in alphabetical order of field name. The four TextView parameters share a
   * type, so a caller must pass them in exactly this order: amount, amount hint, channel hint,
   * rule description.
   */
  protected StudyActivityScholarshipWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnActionWithdraw,
      RConstraintLayout layoutChallengeWithdrawContainer, LinearLayout layoutContentContainer,
      RecyclerView rvChallengeWithdrawChannel, SmartRefreshLayout smartRefreshLayout,
      WidgetTopBar toolbar, TextView tvChallengeWithdrawAmount,
      TextView tvChallengeWithdrawAmountHint, TextView tvChallengeWithdrawChannelHint,
      TextView tvWithdrawRuleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionWithdraw = btnActionWithdraw;
    this.layoutChallengeWithdrawContainer = layoutChallengeWithdrawContainer;
    this.layoutContentContainer = layoutContentContainer;
    this.rvChallengeWithdrawChannel = rvChallengeWithdrawChannel;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvChallengeWithdrawAmount = tvChallengeWithdrawAmount;
    this.tvChallengeWithdrawAmountHint = tvChallengeWithdrawAmountHint;
    this.tvChallengeWithdrawChannelHint = tvChallengeWithdrawChannelHint;
    this.tvWithdrawRuleDesc = tvWithdrawRuleDesc;
  }

  @NonNull
  public static StudyActivityScholarshipWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, which leaves the caller to place the returned
    // root in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudyActivityScholarshipWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null. When root is null, attachToRoot has
    // no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityScholarshipWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StudyActivityScholarshipWithdrawBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_scholarship_withdraw, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityScholarshipWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StudyActivityScholarshipWithdrawBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_scholarship_withdraw, null, false, component);
  }

  @NonNull
  public static StudyActivityScholarshipWithdrawBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from study_activity_scholarship_withdraw, because
    // the views are found by that layout's ids.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityScholarshipWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityScholarshipWithdrawBinding)bind(component, view, R.layout.study_activity_scholarship_withdraw);
  }
}
