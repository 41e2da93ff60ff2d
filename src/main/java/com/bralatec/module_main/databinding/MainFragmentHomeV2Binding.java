/*
 * Holds typed handles to the thirteen views of the main_fragment_home_v2 layout, and static entry
 * points that either inflate that layout or wrap a view tree already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to its deprecated twin. Those twins pass the layout id to ViewDataBinding, which builds the
 * concrete binding that resolves each view and passes it to the protected constructor. Every field
 * is final and assigned exactly once there.
 */
package com.bralatec.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.MyTabLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_main.R;
import com.bralatec.module_main.widget.AppBarLayoutEx;
import com.bralatec.module_main.widget.CustomCoordinatorLayout;

public abstract class MainFragmentHomeV2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayoutEx appBar;

  @NonNull
  public final View barOffset;

  @NonNull
  public final ConstraintLayout flMainHomeTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutRadiusCardViewHomeParent;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final CustomCoordinatorLayout mainContent;

  /**
   * Root of the layout; the implementing class passes the view from binding slot 0 here.
   */
  @NonNull
  public final FrameLayout mainRoot;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final MyTabLayout tbMainHomeTopTab;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final MyViewPager2 vp2MainHome;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must match each
   * argument by type and name. _localFieldCount sizes the observable-field tracking in
   * ViewDataBinding, and 0 means nothing is observed.
   */
  protected MainFragmentHomeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayoutEx appBar, View barOffset, ConstraintLayout flMainHomeTitle, ImageView ivBack,
      ImageView ivSearch, FrameLayout layoutRadiusCardViewHomeParent, LinearLayout llTitleContainer,
      CustomCoordinatorLayout mainContent, FrameLayout mainRoot, RadiusCardView radiusCardViewHome,
      MyTabLayout tbMainHomeTopTab, TextView tvSlogan, MyViewPager2 vp2MainHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barOffset = barOffset;
    this.flMainHomeTitle = flMainHomeTitle;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.layoutRadiusCardViewHomeParent = layoutRadiusCardViewHomeParent;
    this.llTitleContainer = llTitleContainer;
    this.mainContent = mainContent;
    this.mainRoot = mainRoot;
    this.radiusCardViewHome = radiusCardViewHome;
    this.tbMainHomeTopTab = tbMainHomeTopTab;
    this.tvSlogan = tvSlogan;
    this.vp2MainHome = vp2MainHome;
  }

  @NonNull
  public static MainFragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as DataBindingUtil's default, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: the inflated tree is added to root only when attachToRoot is
    // true, and root may be null.
    return ViewDataBinding.<MainFragmentHomeV2Binding>inflateInternal(inflater, R.layout.main_fragment_home_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<MainFragmentHomeV2Binding>inflateInternal(inflater, R.layout.main_fragment_home_v2, null, false, component);
  }

  public static MainFragmentHomeV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentHomeV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a main_fragment_home_v2 tree; the layout id
    // selects which binding class is built for it.
    return (MainFragmentHomeV2Binding)bind(component, view, R.layout.main_fragment_home_v2);
  }
}
