/*
 * Declares the view references for the V2 points ranking header, which holds three user entries,
 * each with a container, pendant image, name text and points text, plus a RecyclerView, and
 * exposes static ways to inflate or bind it. Every inflate and bind overload reaches the base
 * class's inflateInternal or bind with the ranking header layout id. Overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_login.R;

public abstract class LayoutPointsRankingHeaderV2Binding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout layoutCenter;

  @NonNull
  public final RLinearLayout layoutLeft;

  @NonNull
  public final RImageView layoutPendantImage1;

  @NonNull
  public final RImageView layoutPendantImage2;

  @NonNull
  public final RImageView layoutPendantImage3;

  @NonNull
  public final RLinearLayout layoutRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final TextView tvUserName2;

  @NonNull
  public final TextView tvUserName3;

  @NonNull
  public final AppCompatTextView tvUserPoints1;

  @NonNull
  public final AppCompatTextView tvUserPoints2;

  @NonNull
  public final AppCompatTextView tvUserPoints3;

  /**
   * Takes the views in alphabetical field order; the subclass must pass each mapped slot in that
   * same order.
   */
  protected LayoutPointsRankingHeaderV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout layoutCenter, RLinearLayout layoutLeft,
      RImageView layoutPendantImage1, RImageView layoutPendantImage2, RImageView layoutPendantImage3,
      RLinearLayout layoutRight, RecyclerView recyclerView, TextView tvUserName1,
      TextView tvUserName2, TextView tvUserName3, AppCompatTextView tvUserPoints1,
      AppCompatTextView tvUserPoints2, AppCompatTextView tvUserPoints3) {
    // _localFieldCount sizes the base class's table of observed fields before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCenter = layoutCenter;
    this.layoutLeft = layoutLeft;
    this.layoutPendantImage1 = layoutPendantImage1;
    this.layoutPendantImage2 = layoutPendantImage2;
    this.layoutPendantImage3 = layoutPendantImage3;
    this.layoutRight = layoutRight;
    this.recyclerView = recyclerView;
    this.tvUserName1 = tvUserName1;
    this.tvUserName2 = tvUserName2;
    this.tvUserName3 = tvUserName3;
    this.tvUserPoints1 = tvUserPoints1;
    this.tvUserPoints2 = tvUserPoints2;
    this.tvUserPoints3 = tvUserPoints3;
  }

  @NonNull
  @Deprecated
  public static LayoutPointsRankingHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the inflater can give the header that parent's layout params even when
    // attachToRoot is false.
    return ViewDataBinding.<LayoutPointsRankingHeaderV2Binding>inflateInternal(inflater, R.layout.layout_points_ranking_header_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPointsRankingHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload, so inflation logic
    // lives in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPointsRankingHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the header comes back detached, with no parent-derived layout
    // params.
    return ViewDataBinding.<LayoutPointsRankingHeaderV2Binding>inflateInternal(inflater, R.layout.layout_points_ranking_header_v2, null, false, component);
  }

  @NonNull
  public static LayoutPointsRankingHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPointsRankingHeaderV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the ranking header layout id along with view and component to the base bind, then
    // casts the result to this type.
    return (LayoutPointsRankingHeaderV2Binding)bind(component, view, R.layout.layout_points_ranking_header_v2);
  }

  @NonNull
  public static LayoutPointsRankingHeaderV2Binding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
