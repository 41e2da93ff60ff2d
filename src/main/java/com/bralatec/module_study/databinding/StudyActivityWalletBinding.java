/*
 * Declares typed, non-null references to seven views of the wallet layout, along with static
 * factories that inflate that layout or bind to a view already inflated from it. The overloads
 * that take no component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those call inflateInternal or bind with R.layout.study_activity_wallet, and the data
 * binding library picks the concrete subclass from that layout id. The fields are set once in the
 * protected constructor, which only subclasses can call.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout btnPaySubmit;

  @NonNull
  public final CommonConfirmLayout btnRecharge;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final FixedRecyclerView recyclerViewCoinMarket;

  @NonNull
  public final WidgetTopBar toolbar;

  @NonNull
  public final TextView tvRechargeTerms;

  @NonNull
  public final TextView tvUserCoin;

  /**
   * Subclasses pass views already found in the inflated tree; _localFieldCount is how many
   * observed fields the subclass tracks, and the wallet subclass passes 0.
   */
  protected StudyActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout btnPaySubmit, CommonConfirmLayout btnRecharge,
      LinearLayoutCompat layoutContent, FixedRecyclerView recyclerViewCoinMarket,
      WidgetTopBar toolbar, TextView tvRechargeTerms, TextView tvUserCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPaySubmit = btnPaySubmit;
    this.btnRecharge = btnRecharge;
    this.layoutContent = layoutContent;
    this.recyclerViewCoinMarket = recyclerViewCoinMarket;
    this.toolbar = toolbar;
    this.tvRechargeTerms = tvRechargeTerms;
    this.tvUserCoin = tvUserCoin;
  }

  @NonNull
  public static StudyActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast type comes from the generic argument, and the layout id picks which concrete
    // binding is built.
    return ViewDataBinding.<StudyActivityWalletBinding>inflateInternal(inflater, R.layout.study_activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which suits a layout used as an activity's
    // content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no layout params from a container and stays detached.
    return ViewDataBinding.<StudyActivityWalletBinding>inflateInternal(inflater, R.layout.study_activity_wallet, null, false, component);
  }

  public static StudyActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only if the view came from the wallet
    // layout.
    return (StudyActivityWalletBinding)bind(component, view, R.layout.study_activity_wallet);
  }
}
