/*
 * Declares the typed view holder for the my_activity_task_home_v2 layout: a public final field for
 * each bound view, including a nested binding for the task home header. An implementing subclass
 * builds it by passing already-located views into the protected constructor. The static inflate
 * and bind methods obtain an instance from the layout resource or from an already-inflated view.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;

/**
 * Abstract, so instances come only through inflate, bind or a subclass that supplies the located
 * views.
 */
public abstract class MyActivityTaskHomeV2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CommonConfirmLayout btnExchangePendantV2;

  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final TextView btnNavPointsFlow;

  /**
   * A nested binding for the included task home header, not a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTaskHomeBinding layoutTaskHomeHeader;

  @NonNull
  public final RLinearLayout panelMain;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarParent;

  @NonNull
  public final AppCompatTextView tvMyPointsBottom;

  @NonNull
  public final ChildViewPager viewpagerV1;

  protected MyActivityTaskHomeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CommonConfirmLayout btnExchangePendantV2, ImageView btnNavBack,
      TextView btnNavPointsFlow, LayoutTaskHomeBinding layoutTaskHomeHeader, RLinearLayout panelMain,
      NestedScrollView scrollView, SlidingScaleTabLayout tabLayout, ConstraintLayout titleBarLayout,
      Toolbar toolbar, CollapsingToolbarLayout toolbarParent, AppCompatTextView tvMyPointsBottom,
      ChildViewPager viewpagerV1) {
    // Passes the field count to the superclass, which sizes its change tracking from it, then
    // stores the views exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnExchangePendantV2 = btnExchangePendantV2;
    this.btnNavBack = btnNavBack;
    this.btnNavPointsFlow = btnNavPointsFlow;
    this.layoutTaskHomeHeader = layoutTaskHomeHeader;
    this.panelMain = panelMain;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleBarLayout = titleBarLayout;
    this.toolbar = toolbar;
    this.toolbarParent = toolbarParent;
    this.tvMyPointsBottom = tvMyPointsBottom;
    this.viewpagerV1 = viewpagerV1;
  }

  @NonNull
  public static MyActivityTaskHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and the same holds for every overload that takes no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityTaskHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the new view.
    return ViewDataBinding.<MyActivityTaskHomeV2Binding>inflateInternal(inflater, R.layout.my_activity_task_home_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityTaskHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityTaskHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached, so its root layout params are not resolved
    // against any container.
    return ViewDataBinding.<MyActivityTaskHomeV2Binding>inflateInternal(inflater, R.layout.my_activity_task_home_v2, null, false, component);
  }

  public static MyActivityTaskHomeV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityTaskHomeV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (MyActivityTaskHomeV2Binding)bind(component, view, R.layout.my_activity_task_home_v2);
  }
}
