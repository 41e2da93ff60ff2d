/*
 * Holds the RecyclerView and SmartRefreshLayout of the study_fragment_mine_order layout and offers
 * static factories that inflate that layout or wrap a view tree that is already inflated. The
 * inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, both keyed by this layout's id, and the overloads without a component
 * argument use DataBindingUtil's default one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

/**
 * Abstract; a concrete subclass passes both views to the constructor.
 */
public abstract class StudyFragmentMineOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Views must arrive in this order, already cast; _localFieldCount sizes ViewDataBinding's
   * tracking of observed fields.
   */
  protected StudyFragmentMineOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<StudyFragmentMineOrderBinding>inflateInternal(inflater, R.layout.study_fragment_mine_order, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the tree is returned detached.
    return ViewDataBinding.<StudyFragmentMineOrderBinding>inflateInternal(inflater, R.layout.study_fragment_mine_order, null, false, component);
  }

  public static StudyFragmentMineOrderBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentMineOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding result to this layout's type.
    return (StudyFragmentMineOrderBinding)bind(component, view, R.layout.study_fragment_mine_order);
  }
}
