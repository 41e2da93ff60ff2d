/*
 * Declares typed fields for the four id-bearing views of study_activity_test_results and the
 * static entry points that produce a binding for that layout. A concrete subclass supplies the
 * views to the protected constructor, which copies them into final fields. inflate creates a new
 * view tree, with or without a parent, while bind wraps a tree that is already inflated. The
 * component-free overloads pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.study_activity_test_results.
 */
public abstract class StudyActivityTestResultsBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, as are the other three fields.
   */
  @NonNull
  public final RTextView btnShare;

  @NonNull
  public final RTextView btnStudy;

  @NonNull
  public final FrameLayout layoutContentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * btnShare and btnStudy share the type RTextView, so passing them in the wrong order would
   * compile but swap the buttons.
   */
  protected StudyActivityTestResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnShare,
      RTextView btnStudy,
      FrameLayout layoutContentContainer,
      RecyclerView recyclerView) {
    // Lets ViewDataBinding record the component, root and local field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.btnStudy = btnStudy;
    this.layoutContentContainer = layoutContentContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * Adds the default component and delegates; with attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static StudyActivityTestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityTestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates study_activity_test_results and returns its binding as this type.
    return ViewDataBinding.<StudyActivityTestResultsBinding>inflateInternal(inflater, R.layout.study_activity_test_results, root, attachToRoot, component);
  }

  /**
   * No-parent variant: leads to inflateInternal with a null root and attachToRoot false.
   */
  @NonNull
  public static StudyActivityTestResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityTestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityTestResultsBinding>inflateInternal(inflater, R.layout.study_activity_test_results, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static StudyActivityTestResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityTestResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent bind picks the binding by layout id; the cast narrows the result to this class.
    return (StudyActivityTestResultsBinding)bind(component, view, R.layout.study_activity_test_results);
  }
}
