/*
 * Declares non-null typed references to six views of the welfare layout, and static inflate and
 * bind factories for R.layout.study_activity_welfare. The public overloads supply
 * DataBindingUtil's default component and forward to the deprecated component-taking overloads,
 * which call inflateInternal or bind with this layout id. The fields are assigned once in the
 * protected constructor, in the order the subclass passes them.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.CouponCountDownLayout;

public abstract class StudyActivityWelfareBinding extends ViewDataBinding {
  @NonNull
  public final CouponCountDownLayout couponCountDownLayout;

  @NonNull
  public final RFrameLayout flCoupon;

  /**
   * Declared as an ImageView, not a FrameLayout, so code using it must treat it as an image view.
   */
  @NonNull
  public final ImageView flTop;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected StudyActivityWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CouponCountDownLayout couponCountDownLayout, RFrameLayout flCoupon, ImageView flTop,
      RecyclerView rvCourse, SmartRefreshLayout smartRefreshLayout, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponCountDownLayout = couponCountDownLayout;
    this.flCoupon = flCoupon;
    this.flTop = flTop;
    this.rvCourse = rvCourse;
    this.smartRefreshLayout = smartRefreshLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding inflateInternal creates; the cast to the
    // generic type follows from that.
    return ViewDataBinding.<StudyActivityWelfareBinding>inflateInternal(inflater, R.layout.study_activity_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, as used for an activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container supplies layout params to the root view.
    return ViewDataBinding.<StudyActivityWelfareBinding>inflateInternal(inflater, R.layout.study_activity_welfare, null, false, component);
  }

  public static StudyActivityWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast holds only when the view came from the welfare layout.
    return (StudyActivityWelfareBinding)bind(component, view, R.layout.study_activity_welfare);
  }
}
