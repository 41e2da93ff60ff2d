/*
 * Wraps the im_fragment_like layout and exposes its RecyclerView and SmartRefreshLayout as public
 * final fields. Each inflate overload settles the layout id and the component and then goes
 * through ViewDataBinding.inflateInternal, while bind reuses views that are already inflated.
 * Either way ViewDataBinding builds the binding and passes the views into the protected
 * constructor.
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

public abstract class ImFragmentLikeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imLikeRecyclerview;

  @NonNull
  public final SmartRefreshLayout imRefresh;

  protected ImFragmentLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imLikeRecyclerview, SmartRefreshLayout imRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imLikeRecyclerview = imLikeRecyclerview;
    this.imRefresh = imRefresh;
  }

  @NonNull
  public static ImFragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImFragmentLikeBinding>inflateInternal(inflater, R.layout.im_fragment_like, root, attachToRoot, component);
  }

  @NonNull
  public static ImFragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; a null default is accepted because the parameter is
    // nullable.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned view
    // itself. With no parent, layout attributes on the layout's top element are not turned into
    // layout params.
    return ViewDataBinding.<ImFragmentLikeBinding>inflateInternal(inflater, R.layout.im_fragment_like, null, false, component);
  }

  public static ImFragmentLikeBinding bind(@NonNull View view) {
    // Expects the top view of an im_fragment_like layout, not one of its children, and applies the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ImFragmentLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImFragmentLikeBinding)bind(component, view, R.layout.im_fragment_like);
  }
}
