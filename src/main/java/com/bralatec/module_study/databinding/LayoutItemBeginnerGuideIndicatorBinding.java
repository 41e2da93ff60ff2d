/*
 * Holds the binding for layout_item_beginner_guide_indicator, which exposes one RView from that
 * layout. Callers get an instance in two ways. The inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already exists. The
 * shorter overloads only add DataBindingUtil.getDefaultComponent() and pass everything else on
 * unchanged.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RView;
import com.bralatec.module_study.R;

@SuppressWarnings("deprecation")
public abstract class LayoutItemBeginnerGuideIndicatorBinding extends ViewDataBinding {
  /**
   * Final and non-null, so the view is looked up once at construction and never swapped afterward.
   */
  @NonNull
  public final RView vIndicator;

  /**
   * The super call must come first; the field is assigned only after ViewDataBinding has recorded
   * the root and component.
   */
  protected LayoutItemBeginnerGuideIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RView vIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vIndicator = vIndicator;
  }

  @NonNull
  public static LayoutItemBeginnerGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemBeginnerGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false still lets the inflater use the parent's layout
    // parameters without adding the view to it.
    return ViewDataBinding.<LayoutItemBeginnerGuideIndicatorBinding>inflateInternal(inflater, R.layout.layout_item_beginner_guide_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemBeginnerGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent argument, so it goes through the two-argument overload, which
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemBeginnerGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemBeginnerGuideIndicatorBinding>inflateInternal(inflater, R.layout.layout_item_beginner_guide_indicator, null, false, component);
  }

  public static LayoutItemBeginnerGuideIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemBeginnerGuideIndicatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind uses the indicator layout id to choose the binding, and the
    // result is cast down to this type.
    return (LayoutItemBeginnerGuideIndicatorBinding)bind(component, view, R.layout.layout_item_beginner_guide_indicator);
  }
}
