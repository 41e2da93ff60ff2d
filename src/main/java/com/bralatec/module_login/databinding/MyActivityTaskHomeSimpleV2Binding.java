/*
 * Gives typed access to the views of the my_activity_task_home_simple_v2 layout. These include the
 * app bar and coordinator, navigation buttons, check-in buttons and status texts, points texts, a
 * tab layout, a view pager, and seven check-in item slots. Those slots are held as nested
 * LayoutPointsCheckInItemV2Binding objects rather than plain views. The inflate overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal with R.layout.my_activity_task_home_simple_v2. bind wraps a view already
 * inflated from that layout. This abstract class only stores what a subclass passes to the
 * protected constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.module_login.R;

public abstract class MyActivityTaskHomeSimpleV2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final TextView btnNavPointsFlow;

  @NonNull
  public final ImageView buttonActionCheckIn;

  @NonNull
  public final RTextView buttonActionCheckInAlready;

  @NonNull
  public final ImageView ivCheckinHint;

  /**
   * Holds a nested binding object, not a view, so the check-in item's own views are reached
   * through this field's members.
   */
  @NonNull
  public final LayoutPointsCheckInItemV2Binding layoutCheckIn1;

  @NonNull
  public final LayoutPointsCheckInItemV2Binding layoutCheckIn2;

  @NonNull
  public final LayoutPointsCheckInItemV2Binding layoutCheckIn3;

  @NonNull
  public final LayoutPointsCheckInItemV2Binding layoutCheckIn4;

  @NonNull
  public final LayoutPointsCheckInItemV2Binding layoutCheckIn5;

  @NonNull
  public final LayoutPointsCheckInItemV2Binding layoutCheckIn6;

  @NonNull
  public final LayoutPointsCheckInItemV2Binding layoutCheckIn7;

  @NonNull
  public final RFrameLayout layoutCheckoutContainer;

  @NonNull
  public final LinearLayoutCompat layoutHeaderContainer;

  @NonNull
  public final RFrameLayout rlTasksContainer;

  /**
   * tabLayout and viewpager are separate fields, and nothing in this class links them.
   */
  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final CoordinatorLayout topCoordinatorLayout;

  @NonNull
  public final RTextView tvActionExchange;

  @NonNull
  public final TextView tvCheckInDesc;

  @NonNull
  public final TextView tvCheckInStatus;

  @NonNull
  public final TextView tvCheckInStatusPost;

  @NonNull
  public final TextView tvCheckInStatusPre;

  @NonNull
  public final TextView tvMyPointsTop;

  @NonNull
  public final TextView tvPointsRanking;

  @NonNull
  public final ChildViewPager viewpager;

  /**
   * Parameters follow the fields' alphabetical order, and many share a type. The seven check-in
   * bindings, or tvCheckInStatusPost and tvCheckInStatusPre, can be swapped without a compile
   * error, so a subclass must pass each in its exact position.
   */
  protected MyActivityTaskHomeSimpleV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView btnNavBack, TextView btnNavPointsFlow,
      ImageView buttonActionCheckIn, RTextView buttonActionCheckInAlready, ImageView ivCheckinHint,
      LayoutPointsCheckInItemV2Binding layoutCheckIn1,
      LayoutPointsCheckInItemV2Binding layoutCheckIn2,
      LayoutPointsCheckInItemV2Binding layoutCheckIn3,
      LayoutPointsCheckInItemV2Binding layoutCheckIn4,
      LayoutPointsCheckInItemV2Binding layoutCheckIn5,
      LayoutPointsCheckInItemV2Binding layoutCheckIn6,
      LayoutPointsCheckInItemV2Binding layoutCheckIn7, RFrameLayout layoutCheckoutContainer,
      LinearLayoutCompat layoutHeaderContainer, RFrameLayout rlTasksContainer,
      SlidingScaleTabLayout tabLayout, ConstraintLayout titleBarLayout,
      CoordinatorLayout topCoordinatorLayout, RTextView tvActionExchange, TextView tvCheckInDesc,
      TextView tvCheckInStatus, TextView tvCheckInStatusPost, TextView tvCheckInStatusPre,
      TextView tvMyPointsTop, TextView tvPointsRanking, ChildViewPager viewpager) {
    // The parent receives the root and field count first; every field below is final and set
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNavBack = btnNavBack;
    this.btnNavPointsFlow = btnNavPointsFlow;
    this.buttonActionCheckIn = buttonActionCheckIn;
    this.buttonActionCheckInAlready = buttonActionCheckInAlready;
    this.ivCheckinHint = ivCheckinHint;
    this.layoutCheckIn1 = layoutCheckIn1;
    this.layoutCheckIn2 = layoutCheckIn2;
    this.layoutCheckIn3 = layoutCheckIn3;
    this.layoutCheckIn4 = layoutCheckIn4;
    this.layoutCheckIn5 = layoutCheckIn5;
    this.layoutCheckIn6 = layoutCheckIn6;
    this.layoutCheckIn7 = layoutCheckIn7;
    this.layoutCheckoutContainer = layoutCheckoutContainer;
    this.layoutHeaderContainer = layoutHeaderContainer;
    this.rlTasksContainer = rlTasksContainer;
    this.tabLayout = tabLayout;
    this.titleBarLayout = titleBarLayout;
    this.topCoordinatorLayout = topCoordinatorLayout;
    this.tvActionExchange = tvActionExchange;
    this.tvCheckInDesc = tvCheckInDesc;
    this.tvCheckInStatus = tvCheckInStatus;
    this.tvCheckInStatusPost = tvCheckInStatusPost;
    this.tvCheckInStatusPre = tvCheckInStatusPre;
    this.tvMyPointsTop = tvMyPointsTop;
    this.tvPointsRanking = tvPointsRanking;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MyActivityTaskHomeSimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityTaskHomeSimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params and, when attachToRoot is true, becomes the parent of the
    // inflated views.
    return ViewDataBinding.<MyActivityTaskHomeSimpleV2Binding>inflateInternal(inflater, R.layout.my_activity_task_home_simple_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityTaskHomeSimpleV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, but with no parent: the two-argument overload below inflates
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityTaskHomeSimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<MyActivityTaskHomeSimpleV2Binding>inflateInternal(inflater, R.layout.my_activity_task_home_simple_v2, null, false, component);
  }

  public static MyActivityTaskHomeSimpleV2Binding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityTaskHomeSimpleV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from my_activity_task_home_simple_v2, because the result is cast to this
    // type.
    return (MyActivityTaskHomeSimpleV2Binding)bind(component, view, R.layout.my_activity_task_home_simple_v2);
  }
}
