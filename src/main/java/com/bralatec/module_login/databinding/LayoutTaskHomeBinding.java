/*
 * Holds typed references to the views of the layout_task_home layout and offers static factories
 * that inflate that layout or bind an existing view tree through the data binding library. The
 * protected constructor receives every view already resolved and stores each one in a final field;
 * a concrete subclass must supply them. The inflate and bind overloads without a component forward
 * to the deprecated overloads with DataBindingUtil.getDefaultComponent(), and those pass
 * R.layout.layout_task_home to ViewDataBinding. Six check-in slots are nested
 * LayoutPointsCheckInItemBinding objects, while the seventh slot is a plain RRelativeLayout.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class LayoutTaskHomeBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnTaskDaily;

  @NonNull
  public final RTextView btnTaskGrowth;

  @NonNull
  public final RTextView btnTaskNewer;

  @NonNull
  public final RTextView btnTaskSpecial;

  @NonNull
  public final RTextView buttonActionCheckIn;

  /**
   * This is a nested binding for an included item layout, not a view, so its own views are reached
   * through its fields or its root.
   */
  @NonNull
  public final LayoutPointsCheckInItemBinding layoutCheckIn1;

  @NonNull
  public final LayoutPointsCheckInItemBinding layoutCheckIn2;

  @NonNull
  public final LayoutPointsCheckInItemBinding layoutCheckIn3;

  @NonNull
  public final LayoutPointsCheckInItemBinding layoutCheckIn4;

  @NonNull
  public final LayoutPointsCheckInItemBinding layoutCheckIn5;

  @NonNull
  public final LayoutPointsCheckInItemBinding layoutCheckIn6;

  /**
   * Unlike slots one to six, the seventh check-in slot is a bare view with no nested binding, so
   * it has no fields of its own to reach into.
   */
  @NonNull
  public final RRelativeLayout layoutCheckIn7;

  @NonNull
  public final RFrameLayout layoutCheckoutContainer;

  /**
   * LayoutTaskHomeBindingImpl fills this from binding slot 0, the root of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout layoutHeaderContainer;

  @NonNull
  public final GridLayout layoutPointTask;

  @NonNull
  public final GridLayout layoutTaskDaily;

  @NonNull
  public final GridLayout layoutTaskGrowth;

  @NonNull
  public final GridLayout layoutTaskNewer;

  @NonNull
  public final GridLayout layoutTaskSpecial;

  @NonNull
  public final RFrameLayout rlTasksContainer;

  @NonNull
  public final RTextView tvCheckInContinuousPoints;

  @NonNull
  public final TextView tvCheckInContinuousTitle;

  @NonNull
  public final TextView tvCheckInDesc;

  @NonNull
  public final TextView tvCheckInStatus;

  @NonNull
  public final RTextView tvMyPointsTop;

  @NonNull
  public final TextView tvPointsRanking;

  /**
   * The parameters are assigned to the fields one for one, so their order must match the argument
   * order used by the subclass that calls this constructor. _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected LayoutTaskHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnTaskDaily, RTextView btnTaskGrowth, RTextView btnTaskNewer,
      RTextView btnTaskSpecial, RTextView buttonActionCheckIn,
      LayoutPointsCheckInItemBinding layoutCheckIn1, LayoutPointsCheckInItemBinding layoutCheckIn2,
      LayoutPointsCheckInItemBinding layoutCheckIn3, LayoutPointsCheckInItemBinding layoutCheckIn4,
      LayoutPointsCheckInItemBinding layoutCheckIn5, LayoutPointsCheckInItemBinding layoutCheckIn6,
      RRelativeLayout layoutCheckIn7, RFrameLayout layoutCheckoutContainer,
      ConstraintLayout layoutHeaderContainer, GridLayout layoutPointTask,
      GridLayout layoutTaskDaily, GridLayout layoutTaskGrowth, GridLayout layoutTaskNewer,
      GridLayout layoutTaskSpecial, RFrameLayout rlTasksContainer,
      RTextView tvCheckInContinuousPoints, TextView tvCheckInContinuousTitle,
      TextView tvCheckInDesc, TextView tvCheckInStatus, RTextView tvMyPointsTop,
      TextView tvPointsRanking) {
    // Java requires the superclass constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTaskDaily = btnTaskDaily;
    this.btnTaskGrowth = btnTaskGrowth;
    this.btnTaskNewer = btnTaskNewer;
    this.btnTaskSpecial = btnTaskSpecial;
    this.buttonActionCheckIn = buttonActionCheckIn;
    this.layoutCheckIn1 = layoutCheckIn1;
    this.layoutCheckIn2 = layoutCheckIn2;
    this.layoutCheckIn3 = layoutCheckIn3;
    this.layoutCheckIn4 = layoutCheckIn4;
    this.layoutCheckIn5 = layoutCheckIn5;
    this.layoutCheckIn6 = layoutCheckIn6;
    this.layoutCheckIn7 = layoutCheckIn7;
    this.layoutCheckoutContainer = layoutCheckoutContainer;
    this.layoutHeaderContainer = layoutHeaderContainer;
    this.layoutPointTask = layoutPointTask;
    this.layoutTaskDaily = layoutTaskDaily;
    this.layoutTaskGrowth = layoutTaskGrowth;
    this.layoutTaskNewer = layoutTaskNewer;
    this.layoutTaskSpecial = layoutTaskSpecial;
    this.rlTasksContainer = rlTasksContainer;
    this.tvCheckInContinuousPoints = tvCheckInContinuousPoints;
    this.tvCheckInContinuousTitle = tvCheckInContinuousTitle;
    this.tvCheckInDesc = tvCheckInDesc;
    this.tvCheckInStatus = tvCheckInStatus;
    this.tvMyPointsTop = tvMyPointsTop;
    this.tvPointsRanking = tvPointsRanking;
  }

  /**
   * Uses the default binding component, so this is the overload to call when no custom component
   * has been set up.
   */
  @NonNull
  public static LayoutTaskHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutTaskHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned binding's root is detached and
    // the caller must add it to a view hierarchy.
    return ViewDataBinding.<LayoutTaskHomeBinding>inflateInternal(inflater, R.layout.layout_task_home, null, false, component);
  }

  @NonNull
  public static LayoutTaskHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root argument may be null; passing a parent with attachToRoot set lets the inflated
    // layout join that parent in one step.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutTaskHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the same call as the two-argument deprecated overload except that root and
    // attachToRoot are passed through.
    return ViewDataBinding.<LayoutTaskHomeBinding>inflateInternal(inflater, R.layout.layout_task_home, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated layout_task_home view tree instead of inflating a new one.
   */
  @NonNull
  public static LayoutTaskHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutTaskHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view tree was inflated from R.layout.layout_task_home, because
    // that layout id is what ViewDataBinding.bind is given.
    return (LayoutTaskHomeBinding)bind(component, view, R.layout.layout_task_home);
  }
}
