/*
 * Provides typed access to the im_fragment_recommend layout's RefreshSlideLayout,
 * SmartRefreshLayout and RecyclerView, each held in a public final field. The inflate overloads
 * and bind all settle the component and the layout id and then hand off to ViewDataBinding.
 * ImFragmentRecommendBindingImpl extends this class and supplies the three views, taking the
 * RefreshSlideLayout from slot 0.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.RefreshSlideLayout;

public abstract class ImFragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RefreshSlideLayout refreshSlideLayout;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * The argument order is refreshLayout, refreshSlideLayout, rvUsers, which differs from the slot
   * order the subclass uses. Match the parameters by type and name, not by slot number.
   */
  protected ImFragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RefreshSlideLayout refreshSlideLayout,
      RecyclerView rvUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshSlideLayout = refreshSlideLayout;
    this.rvUsers = rvUsers;
  }

  @NonNull
  public static ImFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when root is non-null and attachToRoot is true. The
    // binding's root is still the layout's top view.
    return ViewDataBinding.<ImFragmentRecommendBinding>inflateInternal(inflater, R.layout.im_fragment_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ImFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImFragmentRecommendBinding>inflateInternal(inflater, R.layout.im_fragment_recommend, null, false, component);
  }

  public static ImFragmentRecommendBinding bind(@NonNull View view) {
    // Binds to an existing view of this layout using the default component. Pass the layout's top
    // view, not a child.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ImFragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImFragmentRecommendBinding)bind(component, view, R.layout.im_fragment_recommend);
  }
}
