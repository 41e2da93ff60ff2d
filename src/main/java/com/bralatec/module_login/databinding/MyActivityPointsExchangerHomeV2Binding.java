/*
 * Exposes the seven views of the my_activity_points_exchanger_home_v2 layout, among them a tab
 * layout and a child view pager, as typed final fields. The static inflate and bind overloads all
 * route through ViewDataBinding, which creates the concrete binding and calls the protected
 * constructor once with each view. The fields are therefore never reassigned. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityPointsExchangerHomeV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat flTop;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final RTextView tvActionGetPoints;

  @NonNull
  public final RTextView tvMyPointsFlow;

  @NonNull
  public final TextView tvMyPointsTop;

  @NonNull
  public final ChildViewPager viewpager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters run in alphabetical field order. tvActionGetPoints and tvMyPointsFlow share the
   * RTextView type, so swapping their arguments would still compile.
   */
  protected MyActivityPointsExchangerHomeV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat flTop, SlidingScaleTabLayout tabLayout,
      RTextView tvActionGetPoints, RTextView tvMyPointsFlow, TextView tvMyPointsTop,
      ChildViewPager viewpager, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.tabLayout = tabLayout;
    this.tvActionGetPoints = tvActionGetPoints;
    this.tvMyPointsFlow = tvMyPointsFlow;
    this.tvMyPointsTop = tvMyPointsTop;
    this.viewpager = viewpager;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * attachToRoot decides whether root becomes the parent or only supplies layout params for the
   * top view.
   */
  @NonNull
  public static MyActivityPointsExchangerHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPointsExchangerHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for the new root.
    return ViewDataBinding.<MyActivityPointsExchangerHomeV2Binding>inflateInternal(inflater, R.layout.my_activity_points_exchanger_home_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityPointsExchangerHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPointsExchangerHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityPointsExchangerHomeV2Binding>inflateInternal(inflater, R.layout.my_activity_points_exchanger_home_v2, null, false, component);
  }

  /**
   * view must be the root of a hierarchy inflated from this layout.
   */
  public static MyActivityPointsExchangerHomeV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPointsExchangerHomeV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic result to this type.
    return (MyActivityPointsExchangerHomeV2Binding)bind(component, view, R.layout.my_activity_points_exchanger_home_v2);
  }
}
