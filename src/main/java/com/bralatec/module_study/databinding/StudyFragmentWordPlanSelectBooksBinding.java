/*
 * Gives typed access to the two views of the study_fragment_word_plan_select_books layout: a
 * RecyclerView of books and a SmartRefreshLayout. Instances come from the static inflate
 * overloads, which build the tree, or from bind, which wraps an existing tree. The non-deprecated
 * overloads add DataBindingUtil's default component and pass it to a deprecated overload that
 * names the layout id.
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
 * Abstract so that a subclass can locate the views while this class fixes the layout id. Both
 * fields are final once they are set in the constructor.
 */
public abstract class StudyFragmentWordPlanSelectBooksBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The two views are stored in the same order they are passed, after the base class has received
   * the component, the root and the local field count.
   */
  protected StudyFragmentWordPlanSelectBooksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvBooks, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBooks = rvBooks;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout parameters and, only when attachToRoot is true, also becomes
    // the root's container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, inflating this layout id and returning the binding built for
    // its root.
    return ViewDataBinding.<StudyFragmentWordPlanSelectBooksBinding>inflateInternal(inflater, R.layout.study_fragment_word_plan_select_books, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not applied until the caller
    // attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentWordPlanSelectBooksBinding>inflateInternal(inflater, R.layout.study_fragment_word_plan_select_books, null, false, component);
  }

  @NonNull
  public static StudyFragmentWordPlanSelectBooksBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentWordPlanSelectBooksBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout id has this type.
    return (StudyFragmentWordPlanSelectBooksBinding)bind(component, view, R.layout.study_fragment_word_plan_select_books);
  }
}
