/*
 * Typed handle on the views of the nearby-place row layout. The constructor stores the icon,
 * divider, address and name views. The static helpers either inflate that layout or bind an
 * existing view to it. Overloads without a component pass DataBindingUtil's default component to
 * the ones that take one, and all of them end in ViewDataBinding's inflateInternal or bind with
 * R.layout.adapter_lbs_nearby_poi.
 */
package com.bralatec.lib_lbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_lbs.R;

public abstract class AdapterLbsNearbyPoiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lbsIvPoint;

  @NonNull
  public final TextView lbsTvDivider;

  @NonNull
  public final TextView lbsTvPlaceAddress;

  @NonNull
  public final TextView lbsTvPlaceName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The views arrive already located by
   * the concrete subclass, and the final fields keep them fixed for the binding's lifetime.
   */
  protected AdapterLbsNearbyPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lbsIvPoint, TextView lbsTvDivider, TextView lbsTvPlaceAddress,
      TextView lbsTvPlaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbsIvPoint = lbsIvPoint;
    this.lbsTvDivider = lbsTvDivider;
    this.lbsTvPlaceAddress = lbsTvPlaceAddress;
    this.lbsTvPlaceName = lbsTvPlaceName;
  }

  @NonNull
  public static AdapterLbsNearbyPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLbsNearbyPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<AdapterLbsNearbyPoiBinding>inflateInternal(inflater, R.layout.adapter_lbs_nearby_poi, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLbsNearbyPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLbsNearbyPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated row is neither attached nor given a parent's layout params.
    return ViewDataBinding.<AdapterLbsNearbyPoiBinding>inflateInternal(inflater, R.layout.adapter_lbs_nearby_poi, null, false, component);
  }

  public static AdapterLbsNearbyPoiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLbsNearbyPoiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the module mapper building AdapterLbsNearbyPoiBindingImpl for this layout
    // id. A view whose tag does not match makes the mapper throw instead.
    return (AdapterLbsNearbyPoiBinding)bind(component, view, R.layout.adapter_lbs_nearby_poi);
  }
}
