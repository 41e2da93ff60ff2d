/*
 * Gives typed access to the five id'd views of the study_activity_refund_fee_scholarship layout: a
 * top bar, a rounded card, a content frame, a pull-to-refresh container and a scholarship list.
 * Callers get an instance from an inflate overload, which builds a fresh view tree, or from bind,
 * which wraps a tree already inflated from this layout. Every path ends in the data binding
 * library, which creates the concrete subclass and hands it the views. The fields are final and
 * set once in the constructor, so they stay the same for the life of the binding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityRefundFeeScholarshipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RadiusCardView radiusCardView;

  @NonNull
  public final FixedRecyclerView rvScholarship;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Only a subclass calls this, passing each view already found in the inflated tree.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected StudyActivityRefundFeeScholarshipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, RadiusCardView radiusCardView,
      FixedRecyclerView rvScholarship, SmartRefreshLayout smartRefreshLayout,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.radiusCardView = radiusCardView;
    this.rvScholarship = rvScholarship;
    this.smartRefreshLayout = smartRefreshLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityRefundFeeScholarshipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Chains to the component overload below, which inflates with no parent. The root's layout_
    // attributes are therefore not resolved against any container. The default component is
    // whatever was last set on DataBindingUtil, and it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudyActivityRefundFeeScholarshipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no parent to act on, so the caller must add the returned
    // root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityRefundFeeScholarshipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (StudyActivityRefundFeeScholarshipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_refund_fee_scholarship, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityRefundFeeScholarshipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (StudyActivityRefundFeeScholarshipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_refund_fee_scholarship, null, false, component);
  }

  @NonNull
  public static StudyActivityRefundFeeScholarshipBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, because the views are looked up
    // by that layout's ids.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static StudyActivityRefundFeeScholarshipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityRefundFeeScholarshipBinding)bind(component, view, R.layout.study_activity_refund_fee_scholarship);
  }
}
