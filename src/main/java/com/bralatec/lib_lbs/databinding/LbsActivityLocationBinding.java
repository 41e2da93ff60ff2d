/*
 * Typed access to a screen's views (a back icon, a text input, a result list, and an error panel
 * with a background image, tip text and retry button) plus an Activity variable named vm. The
 * constructor sets each final view field once, from views the subclass has already located. setVm
 * is left abstract; the subclass stores the value in mVm, which getVm reads back. The static
 * inflate and bind helpers fill in the default component and resolve through
 * R.layout.lbs_activity_location.
 */
package com.bralatec.lib_lbs.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_lbs.R;

public abstract class LbsActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final RTextView lbsErrorRetry;

  @NonNull
  public final ImageView lbsIvBg;

  @NonNull
  public final EditText lbsLocationEdit;

  @NonNull
  public final RecyclerView lbsLocationList;

  @NonNull
  public final LinearLayout lbsNetError;

  @NonNull
  public final ImageView lbsTopBack;

  @NonNull
  public final TextView tvTip;

  /**
   * Null until setVm is called; the concrete binding stores the value without scheduling a rebind.
   */
  @Bindable
  protected Activity mVm;

  protected LbsActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView lbsErrorRetry, ImageView lbsIvBg, EditText lbsLocationEdit,
      RecyclerView lbsLocationList, LinearLayout lbsNetError, ImageView lbsTopBack,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbsErrorRetry = lbsErrorRetry;
    this.lbsIvBg = lbsIvBg;
    this.lbsLocationEdit = lbsLocationEdit;
    this.lbsLocationList = lbsLocationList;
    this.lbsNetError = lbsNetError;
    this.lbsTopBack = lbsTopBack;
    this.tvTip = tvTip;
  }

  /**
   * setVariable with BR.vm routes here; the cast there fails for a value that is not an Activity.
   */
  public abstract void setVm(@Nullable Activity vm);

  @Nullable
  public Activity getVm() {
    return mVm;
  }

  @NonNull
  public static LbsActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LbsActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the layout id that the module mapper turns into
    // LbsActivityLocationBindingImpl.
    return ViewDataBinding.<LbsActivityLocationBinding>inflateInternal(inflater, R.layout.lbs_activity_location, root, attachToRoot, component);
  }

  @NonNull
  public static LbsActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LbsActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LbsActivityLocationBinding>inflateInternal(inflater, R.layout.lbs_activity_location, null, false, component);
  }

  /**
   * Binding an already inflated view requires its root tag to be layout/lbs_activity_location_0;
   * otherwise the mapper throws.
   */
  public static LbsActivityLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LbsActivityLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (LbsActivityLocationBinding)bind(component, view, R.layout.lbs_activity_location);
  }
}
