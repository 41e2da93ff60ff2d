/*
 * Gives typed access to the two views of the study_learn_to_share_fragment layout: a
 * LimitHeightRecyclerView and a SmartRefreshLayout. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing root view. A
 * concrete subclass fills the two final fields through the protected constructor. The overloads
 * without a component forward with DataBindingUtil's default component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.LimitHeightRecyclerView;
import com.bralatec.module_study.R;

public abstract class StudyLearnToShareFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final LimitHeightRecyclerView rvDramaComment;

  @NonNull
  public final SmartRefreshLayout smartRefreshComment;

  /**
   * Both views are passed after the local field count, in this order; the subclass must match that
   * order.
   */
  protected StudyLearnToShareFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LimitHeightRecyclerView rvDramaComment,
      SmartRefreshLayout smartRefreshComment) {
    // The field count sizes the superclass table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDramaComment = rvDramaComment;
    this.smartRefreshComment = smartRefreshComment;
  }

  @NonNull
  public static StudyLearnToShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLearnToShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<StudyLearnToShareFragmentBinding>inflateInternal(inflater, R.layout.study_learn_to_share_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLearnToShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyLearnToShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the root stay unresolved until the caller
    // adds the view to a container.
    return ViewDataBinding.<StudyLearnToShareFragmentBinding>inflateInternal(inflater, R.layout.study_learn_to_share_fragment, null, false, component);
  }

  public static StudyLearnToShareFragmentBinding bind(@NonNull View view) {
    // The view passed in is expected to be the root of a study_learn_to_share_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLearnToShareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // An existing binding on the view is returned as is, instead of a new one being created.
    return (StudyLearnToShareFragmentBinding)bind(component, view, R.layout.study_learn_to_share_fragment);
  }
}
