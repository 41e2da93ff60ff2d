/*
 * Holds non-null references to four views of R.layout.vlog_grid_item_coin and offers static
 * factories that give an instance by inflating that layout or by wrapping an already inflated
 * view. The non-deprecated overloads add DataBindingUtil's default component and delegate to
 * deprecated ones that take it explicitly. All inflate paths end in
 * ViewDataBinding.inflateInternal with this layout id, and bind casts the base class's result.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.MyCoinTextView;

public abstract class VlogGridItemCoinBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCoinAmount;

  @NonNull
  public final LinearLayout layoutCoinContainer;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final MyCoinTextView tvCoinPrice;

  protected VlogGridItemCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCoinAmount, LinearLayout layoutCoinContainer, TextView tvCoinAmount,
      MyCoinTextView tvCoinPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCoinAmount = layoutCoinAmount;
    this.layoutCoinContainer = layoutCoinContainer;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinPrice = tvCoinPrice;
  }

  @NonNull
  public static VlogGridItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlogGridItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; component may be null.
    return ViewDataBinding.<VlogGridItemCoinBinding>inflateInternal(inflater, R.layout.vlog_grid_item_coin, root, attachToRoot, component);
  }

  @NonNull
  public static VlogGridItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlogGridItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VlogGridItemCoinBinding>inflateInternal(inflater, R.layout.vlog_grid_item_coin, null, false, component);
  }

  public static VlogGridItemCoinBinding bind(@NonNull View view) {
    // The view must come from R.layout.vlog_grid_item_coin, or the cast in the overload below can
    // fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VlogGridItemCoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (VlogGridItemCoinBinding)bind(component, view, R.layout.vlog_grid_item_coin);
  }
}
