/*
 * Holds typed public handles to the views of the chatmate_moment_city_v2 layout: a loading view, a
 * refresh layout around a recycler, and panels for missing location permission, an empty result
 * and a network error, each with its own image, tips and retry or open view. The constructor only
 * stores the fifteen references it is given, so a subclass must look up the views and pass them
 * in. Every static inflate and bind overload ends in a library call keyed on the same layout id.
 * Calls that give no component fill in DataBindingUtil's default.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;

public abstract class ChatmateMomentCityV2Binding extends ViewDataBinding {

  /**
   * Typed as a plain View, so no widget-specific methods are available through this handle.
   */
  @NonNull
  public final View chatmateCityLoading;

  @NonNull
  public final LinearLayout chatmateMomentCityEmpty;

  @NonNull
  public final FixedRecyclerView chatmateMomentCityRemainderRecycle;

  @NonNull
  public final LinearLayout chatmateMomentNetError;

  @NonNull
  public final LinearLayout chatmateNolocationPermission;

  @NonNull
  public final ImageView commonEmptyImage;

  @NonNull
  public final RTextView commonEmptyRetry;

  @NonNull
  public final TextView commonEmptyTips;

  @NonNull
  public final RTextView commonLayoutErrorRetry;

  @NonNull
  public final TextView commonLocationEmptyTips;

  @NonNull
  public final TextView commonLocationTryOpen;

  @NonNull
  public final ImageView commonNoPermissionLocation;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already cast by the subclass, which pulls them from its slot array.
   */
  protected ChatmateMomentCityV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View chatmateCityLoading, LinearLayout chatmateMomentCityEmpty,
      FixedRecyclerView chatmateMomentCityRemainderRecycle, LinearLayout chatmateMomentNetError,
      LinearLayout chatmateNolocationPermission, ImageView commonEmptyImage,
      RTextView commonEmptyRetry, TextView commonEmptyTips, RTextView commonLayoutErrorRetry,
      TextView commonLocationEmptyTips, TextView commonLocationTryOpen,
      ImageView commonNoPermissionLocation, ImageView ivBg, SmartRefreshLayout refreshLayout,
      TextView tvTip) {
    // The parent records the component and root first. Each final field below is then assigned
    // exactly once, so callers can read them as soon as construction finishes.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateCityLoading = chatmateCityLoading;
    this.chatmateMomentCityEmpty = chatmateMomentCityEmpty;
    this.chatmateMomentCityRemainderRecycle = chatmateMomentCityRemainderRecycle;
    this.chatmateMomentNetError = chatmateMomentNetError;
    this.chatmateNolocationPermission = chatmateNolocationPermission;
    this.commonEmptyImage = commonEmptyImage;
    this.commonEmptyRetry = commonEmptyRetry;
    this.commonEmptyTips = commonEmptyTips;
    this.commonLayoutErrorRetry = commonLayoutErrorRetry;
    this.commonLocationEmptyTips = commonLocationEmptyTips;
    this.commonLocationTryOpen = commonLocationTryOpen;
    this.commonNoPermissionLocation = commonNoPermissionLocation;
    this.ivBg = ivBg;
    this.refreshLayout = refreshLayout;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ChatmateMomentCityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatmateMomentCityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding tied to its root. With attachToRoot true the new
    // view is added to root; with false, root only supplies layout params.
    return ViewDataBinding.<ChatmateMomentCityV2Binding>inflateInternal(inflater, R.layout.chatmate_moment_city_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ChatmateMomentCityV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatmateMomentCityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The new view is detached and gets no parent params, matching LayoutInflater's behaviour for
    // a null parent.
    return ViewDataBinding.<ChatmateMomentCityV2Binding>inflateInternal(inflater, R.layout.chatmate_moment_city_v2, null, false, component);
  }

  public static ChatmateMomentCityV2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatmateMomentCityV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build or look up, so the view must come
    // from chatmate_moment_city_v2 for the cast to hold.
    return (ChatmateMomentCityV2Binding)bind(component, view, R.layout.chatmate_moment_city_v2);
  }
}
