/*
 * Holds typed references to the views of the study_activity_cart layout and supplies the static
 * methods that create or attach a binding for it. Every inflate and bind overload ends in a
 * ViewDataBinding helper that receives R.layout.study_activity_cart, and the instance that comes
 * back has its fields filled through the protected constructor. The overloads without a component
 * argument only add DataBindingUtil's default component before delegating. The fields are final
 * and set once, and nothing in this class changes the views afterwards, so callers configure them
 * directly.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.BackgroundFrameLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;

/**
 * Abstract, so a binding exists only through a subclass that maps the layout's views and hands
 * them to the constructor below.
 */
public abstract class StudyActivityCartBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbActionCheckAllForBuy;

  @NonNull
  public final CheckBox cbActionCheckAllForRemove;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flDiscountParent;

  @NonNull
  public final BackgroundFrameLayout flVideoDetailTitle;

  @NonNull
  public final ImageView ivTitleBarNavBack;

  @NonNull
  public final LinearLayoutCompat layoutActionBarForBuy;

  @NonNull
  public final LinearLayoutCompat layoutActionBarForRemove;

  @NonNull
  public final LinearLayoutCompat layoutCheckedItemsPriceContainer;

  /**
   * In StudyActivityCartBindingImpl this comes from slot 0 of the mapped array, which holds the
   * layout's root view rather than a view found by id.
   */
  @NonNull
  public final ResizeLinearLayout layoutRoot;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final RTextView tvActionBuyItems;

  @NonNull
  public final RTextView tvActionRemoveItems;

  @NonNull
  public final TextView tvCheckedItemsOriginalPrice;

  @NonNull
  public final TextView tvCheckedItemsPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final ToggleButton tvTitleBarManager;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final View viewCheckedItemsDivider;

  /**
   * Passes the component, root view and count of observed local fields to ViewDataBinding, then
   * stores each view as given. The argument order must match the order in which a subclass casts
   * its mapped array: the two CheckBox or the two RTextView parameters could be swapped without a
   * compile error and would then point at each other's views.
   */
  protected StudyActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbActionCheckAllForBuy, CheckBox cbActionCheckAllForRemove, FrameLayout flBottom,
      FrameLayout flDiscountParent, BackgroundFrameLayout flVideoDetailTitle,
      ImageView ivTitleBarNavBack, LinearLayoutCompat layoutActionBarForBuy,
      LinearLayoutCompat layoutActionBarForRemove,
      LinearLayoutCompat layoutCheckedItemsPriceContainer, ResizeLinearLayout layoutRoot,
      LinearLayout llDiscount, RadiusCardView radiusCardViewHome, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout refreshLayoutParent,
      RTextView tvActionBuyItems, RTextView tvActionRemoveItems,
      TextView tvCheckedItemsOriginalPrice, TextView tvCheckedItemsPrice, TextView tvDiscount,
      ToggleButton tvTitleBarManager, TextView tvTitleBarTitle, View viewCheckedItemsDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbActionCheckAllForBuy = cbActionCheckAllForBuy;
    this.cbActionCheckAllForRemove = cbActionCheckAllForRemove;
    this.flBottom = flBottom;
    this.flDiscountParent = flDiscountParent;
    this.flVideoDetailTitle = flVideoDetailTitle;
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutActionBarForBuy = layoutActionBarForBuy;
    this.layoutActionBarForRemove = layoutActionBarForRemove;
    this.layoutCheckedItemsPriceContainer = layoutCheckedItemsPriceContainer;
    this.layoutRoot = layoutRoot;
    this.llDiscount = llDiscount;
    this.radiusCardViewHome = radiusCardViewHome;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutParent = refreshLayoutParent;
    this.tvActionBuyItems = tvActionBuyItems;
    this.tvActionRemoveItems = tvActionRemoveItems;
    this.tvCheckedItemsOriginalPrice = tvCheckedItemsOriginalPrice;
    this.tvCheckedItemsPrice = tvCheckedItemsPrice;
    this.tvDiscount = tvDiscount;
    this.tvTitleBarManager = tvTitleBarManager;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewCheckedItemsDivider = viewCheckedItemsDivider;
  }

  /**
   * Inflates using root's layout parameters, and with attachToRoot true the view is also added to
   * root. The component is whatever DataBindingUtil currently holds as its default, which may be
   * null.
   */
  @NonNull
  public static StudyActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to inflateInternal, which is what ties this type to study_activity_cart;
   * the component is passed through unchanged.
   */
  @Deprecated
  @NonNull
  public static StudyActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityCartBinding>inflateInternal(inflater, R.layout.study_activity_cart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent through the overload below, which passes a null root and false, so the
   * caller must place the returned root view in a hierarchy itself.
   */
  @NonNull
  public static StudyActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityCartBinding>inflateInternal(inflater, R.layout.study_activity_cart, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from study_activity_cart, using the default component.
   */
  @NonNull
  public static StudyActivityCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id passed to bind selecting this binding type for the view.
   */
  @Deprecated
  @NonNull
  public static StudyActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyActivityCartBinding)bind(component, view, R.layout.study_activity_cart);
  }
}
