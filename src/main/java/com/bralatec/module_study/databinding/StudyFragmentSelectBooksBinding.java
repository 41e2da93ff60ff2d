/*
 * Declares the view fields of the study_fragment_select_books layout, a RecyclerView rvBooks and a
 * SmartRefreshLayout, and the static factories that build its binding. The non-deprecated inflate
 * and bind overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads call inflateInternal or the parent class's bind with this layout's
 * id. A concrete subclass locates the two views and passes them to the protected constructor,
 * which assigns each final field once.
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

import com.bralatec.module_study.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.study_fragment_select_books.
 */
public abstract class StudyFragmentSelectBooksBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes the views in parameter order (rvBooks, then smartRefreshLayout), whatever
   * their slot numbers are.
   */
  protected StudyFragmentSelectBooksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBooks,
      SmartRefreshLayout smartRefreshLayout) {
    // _localFieldCount sets how many observed fields the parent class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBooks = rvBooks;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root supplies layout params only, and the view
    // is not added to it.
    return ViewDataBinding.<StudyFragmentSelectBooksBinding>inflateInternal(inflater, R.layout.study_fragment_select_books, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentSelectBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and goes to the parent-less overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<StudyFragmentSelectBooksBinding>inflateInternal(inflater, R.layout.study_fragment_select_books, null, false, component);
  }

  public static StudyFragmentSelectBooksBinding bind(@NonNull View view) {
    // Delegates with the default component for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentSelectBooksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from study_fragment_select_books.
    return (StudyFragmentSelectBooksBinding)bind(component, view, R.layout.study_fragment_select_books);
  }
}
