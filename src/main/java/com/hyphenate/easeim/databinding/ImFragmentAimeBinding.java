/*
 * Holds typed references to the two views with ids in the im_fragment_aime layout: a RecyclerView
 * and a SmartRefreshLayout. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * that layout id, and each bind overload reaches the library's bind with it. The shorter forms add
 * DataBindingUtil.getDefaultComponent(). Callers then read the public final fields rather than
 * searching the tree.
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

public abstract class ImFragmentAimeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imMessageRecyclerview;

  @NonNull
  public final SmartRefreshLayout imRefresh;

  /**
   * Called by the concrete binding once it has located both views. The fields are never reassigned
   * afterwards.
   */
  protected ImFragmentAimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imMessageRecyclerview, SmartRefreshLayout imRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imMessageRecyclerview = imMessageRecyclerview;
    this.imRefresh = imRefresh;
  }

  @NonNull
  public static ImFragmentAimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFragmentAimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.im_fragment_aime, null, false, component);
  }

  @NonNull
  public static ImFragmentAimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Typical fragment use is to pass the container given to onCreateView with attachToRoot false.
    // The parent then supplies layout params and the fragment manager adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFragmentAimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImFragmentAimeBinding>inflateInternal(inflater, R.layout.im_fragment_aime, root, attachToRoot, component);
  }

  @NonNull
  public static ImFragmentAimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImFragmentAimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImFragmentAimeBinding)bind(component, view, R.layout.im_fragment_aime);
  }
}
