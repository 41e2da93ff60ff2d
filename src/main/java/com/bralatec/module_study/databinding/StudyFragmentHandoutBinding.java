/*
 * Exposes the ConstraintLayout and the LimitHeightRecyclerView of the study_fragment_handout
 * layout as final fields. Callers inflate R.layout.study_fragment_handout or bind an existing view
 * through the static methods, all of which reach ViewDataBinding. The component-free overloads
 * pass DataBindingUtil's default component down to the overload that takes one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.LimitHeightRecyclerView;
import com.bralatec.module_study.R;

public abstract class StudyFragmentHandoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LimitHeightRecyclerView recyclerView;

  /**
   * Protected, so only subclasses build this type; both views must already be located because the
   * final fields cannot be set afterwards.
   */
  protected StudyFragmentHandoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, LimitHeightRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static StudyFragmentHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged; inflation happens in the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentHandoutBinding>inflateInternal(inflater, R.layout.study_fragment_handout, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentHandoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the root view detached and its layout_* attributes
    // unmatched to any container.
    return ViewDataBinding.<StudyFragmentHandoutBinding>inflateInternal(inflater, R.layout.study_fragment_handout, null, false, component);
  }

  public static StudyFragmentHandoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentHandoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from study_fragment_handout.
    return (StudyFragmentHandoutBinding)bind(component, view, R.layout.study_fragment_handout);
  }
}
