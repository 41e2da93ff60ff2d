/*
 * Typed access to the map screen layout's views: a map container frame, a list, a search input
 * inside its own frame, and a top bar. The constructor only stores those five views, and unlike
 * the location binding this class declares no variable. Overloads without a component fill in
 * DataBindingUtil's default component, and all of them resolve through
 * R.layout.lbs_map_activity_v2, which the module mapper turns into LbsMapActivityV2BindingImpl
 * after checking the root tag.
 */
package com.bralatec.lib_lbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.lib_lbs.R;

public abstract class LbsMapActivityV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final RecyclerView imRv;

  @NonNull
  public final REditText lbsEt;

  @NonNull
  public final FrameLayout lbsFrameSearch;

  @NonNull
  public final WidgetTopBar titleBar;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view is kept in a final field.
   */
  protected LbsMapActivityV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMapContainer, RecyclerView imRv, REditText lbsEt, FrameLayout lbsFrameSearch,
      WidgetTopBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMapContainer = flMapContainer;
    this.imRv = imRv;
    this.lbsEt = lbsEt;
    this.lbsFrameSearch = lbsFrameSearch;
    this.titleBar = titleBar;
  }

  @NonNull
  public static LbsMapActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LbsMapActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<LbsMapActivityV2Binding>inflateInternal(inflater, R.layout.lbs_map_activity_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LbsMapActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LbsMapActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root is neither attached nor given a parent's layout
    // params.
    return ViewDataBinding.<LbsMapActivityV2Binding>inflateInternal(inflater, R.layout.lbs_map_activity_v2, null, false, component);
  }

  public static LbsMapActivityV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LbsMapActivityV2Binding bind(@NonNull View view, @Nullable Object component) {
    // If the mapper is given an untagged view, it throws RuntimeException; a tag other than
    // layout/lbs_map_activity_v2_0 makes it throw IllegalArgumentException.
    return (LbsMapActivityV2Binding)bind(component, view, R.layout.lbs_map_activity_v2);
  }
}
