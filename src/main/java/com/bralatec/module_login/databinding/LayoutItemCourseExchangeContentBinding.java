/*
 * Exposes the five views of layout_item_course_exchange_content as public final fields: a cover
 * ImageView inside a SimpleEqualFrameLayout container, and three TextViews for name, price and
 * stats. Instances come only from the static factories, which route through
 * ViewDataBinding.inflateInternal or bind with this layout's resource id, so the concrete subclass
 * chosen for that id supplies the views. The three-argument and one-argument inflate forms fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take an
 * explicit component.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;
import com.bralatec.module_login.R;

public abstract class LayoutItemCourseExchangeContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final SimpleEqualFrameLayout ivCourseCoverContainer;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseStats;

  /**
   * Called from the subclass after it has looked up each view; three parameters are TextViews, so
   * their order, not the view ids, decides which field each view lands in.
   */
  protected LayoutItemCourseExchangeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCourseCover,
      SimpleEqualFrameLayout ivCourseCoverContainer,
      TextView tvCourseName,
      TextView tvCoursePrice,
      TextView tvCourseStats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseCover = ivCourseCover;
    this.ivCourseCoverContainer = ivCourseCoverContainer;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseStats = tvCourseStats;
  }

  @NonNull
  public static LayoutItemCourseExchangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one; attachToRoot true adds the
    // inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCourseExchangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemCourseExchangeContentBinding>inflateInternal(inflater, R.layout.layout_item_course_exchange_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCourseExchangeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCourseExchangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the view is returned unattached and no parent
    // supplies its layout params.
    return ViewDataBinding.<LayoutItemCourseExchangeContentBinding>inflateInternal(inflater, R.layout.layout_item_course_exchange_content, null, false, component);
  }

  public static LayoutItemCourseExchangeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemCourseExchangeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree; the cast relies on that tree having come from this
    // layout.
    return (LayoutItemCourseExchangeContentBinding)bind(component, view, R.layout.layout_item_course_exchange_content);
  }
}
