/*
 * Wraps a view tree inflated from layout_item_beginner_guide and exposes its single ImageView as a
 * field. Every factory method ends in ViewDataBinding. The inflate overloads call inflateInternal
 * with this layout's resource id. The bind overloads attach to a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component.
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

import com.bralatec.module_study.R;

@SuppressWarnings("deprecation")
public abstract class LayoutItemBeginnerGuideBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and marked non-null, so callers can use it right after
   * inflate or bind without checking.
   */
  @NonNull
  public final ImageView ivGuideImage;

  /**
   * Subclasses pass the root and the child they located; _localFieldCount goes to ViewDataBinding
   * as the number of observed local fields.
   */
  protected LayoutItemBeginnerGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGuideImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuideImage = ivGuideImage;
  }

  @NonNull
  public static LayoutItemBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemBeginnerGuideBinding>inflateInternal(inflater, R.layout.layout_item_beginner_guide, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no parent layout parameters and
    // stays detached until the caller adds it somewhere.
    return ViewDataBinding.<LayoutItemBeginnerGuideBinding>inflateInternal(inflater, R.layout.layout_item_beginner_guide, null, false, component);
  }

  public static LayoutItemBeginnerGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemBeginnerGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding which binding to build, so the view must
    // come from layout_item_beginner_guide for the cast to hold.
    return (LayoutItemBeginnerGuideBinding)bind(component, view, R.layout.layout_item_beginner_guide);
  }
}
