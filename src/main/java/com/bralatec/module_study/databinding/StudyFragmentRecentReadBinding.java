/*
 * Gives typed access to the study_fragment_recent_read layout: a NestedScrollViewEx, a
 * SmartRefreshLayout and a RecyclerView, held in final fields. Callers get an instance through
 * inflate or bind, never through the constructor. Overloads without a component argument insert
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.study_fragment_recent_read, and the
 * library resolves the concrete subclass from that id. The constructor records the three views in
 * the order the subclass supplies them.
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
import com.bralatec.lib_common.widget.NestedScrollViewEx;
import com.bralatec.module_study.R;

public abstract class StudyFragmentRecentReadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * NestedScrollViewEx comes from lib_common rather than the Android framework.
   */
  @NonNull
  public final NestedScrollViewEx scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The view arguments must follow this order, because the subclass passes its bindings array
   * slots positionally. _localFieldCount is the number of observable fields tracked, and the
   * subclass passes 0.
   */
  protected StudyFragmentRecentReadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, NestedScrollViewEx scrollView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentRecentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentRecentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. A binding of another layout would fail the
    // cast to this type.
    return ViewDataBinding.<StudyFragmentRecentReadBinding>inflateInternal(inflater, R.layout.study_fragment_recent_read, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentRecentReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentRecentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller attaches the returned root view.
    return ViewDataBinding.<StudyFragmentRecentReadBinding>inflateInternal(inflater, R.layout.study_fragment_recent_read, null, false, component);
  }

  public static StudyFragmentRecentReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentRecentReadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated study_fragment_recent_read layout for the cast to
    // hold.
    return (StudyFragmentRecentReadBinding)bind(component, view, R.layout.study_fragment_recent_read);
  }
}
