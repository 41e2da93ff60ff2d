/*
 * Exposes typed references to the my-studying screen's refresh layout and list. Static factories
 * either inflate R.layout.study_fragment_my_studying or bind a view that has already been
 * inflated. The short overloads pass DataBindingUtil's default component to the deprecated
 * overloads that take a component. Those overloads inflate through ViewDataBinding.inflateInternal
 * or bind through the base bind method.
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

public abstract class StudyFragmentMyStudyingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected StudyFragmentMyStudyingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    // The subclass supplies the local field count, which tells the base class how many observed
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentMyStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentMyStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated, and the result is typed to this binding
    // class.
    return ViewDataBinding.<StudyFragmentMyStudyingBinding>inflateInternal(inflater, R.layout.study_fragment_my_studying, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentMyStudyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentMyStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<StudyFragmentMyStudyingBinding>inflateInternal(inflater, R.layout.study_fragment_my_studying, null, false, component);
  }

  public static StudyFragmentMyStudyingBinding bind(@NonNull View view) {
    // Expects a view whose layout is study_fragment_my_studying.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static StudyFragmentMyStudyingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind method which layout the view came from, and the result is
    // cast to this class.
    return (StudyFragmentMyStudyingBinding)bind(component, view, R.layout.study_fragment_my_studying);
  }
}
