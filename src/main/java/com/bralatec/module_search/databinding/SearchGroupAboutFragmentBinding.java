/*
 * Gives typed access to the views of the search_group_about_fragment layout: a progress bar, a
 * recycler view, an empty-state view, a loading container and a loading title. Callers get an
 * instance in one of two ways: they inflate the layout through an inflate overload, or they wrap
 * an already inflated view with bind. Both paths end in ViewDataBinding helpers keyed by
 * R.layout.search_group_about_fragment. The view fields are final and set once in the constructor,
 * so a binding always refers to the views of the one hierarchy it was built for.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_search.R;

public abstract class SearchGroupAboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView searchGroupAboutRecyclerview;

  @NonNull
  public final View searchGroupEmpty;

  @NonNull
  public final LinearLayout searchGroupLoading;

  @NonNull
  public final TextView tvLoadingTitle;

  /**
   * Receives views that a concrete subclass has already located; _localFieldCount is passed to
   * ViewDataBinding as the number of observed local fields.
   */
  protected SearchGroupAboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, RecyclerView searchGroupAboutRecyclerview, View searchGroupEmpty,
      LinearLayout searchGroupLoading, TextView tvLoadingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.searchGroupAboutRecyclerview = searchGroupAboutRecyclerview;
    this.searchGroupEmpty = searchGroupEmpty;
    this.searchGroupLoading = searchGroupLoading;
    this.tvLoadingTitle = tvLoadingTitle;
  }

  @NonNull
  public static SearchGroupAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's process-wide default component, which is null unless one was
    // registered, and forwards to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchGroupAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<SearchGroupAboutFragmentBinding>inflateInternal(inflater, R.layout.search_group_about_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchGroupAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchGroupAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the inflated root has no parent and gets no
    // layout params from one.
    return ViewDataBinding.<SearchGroupAboutFragmentBinding>inflateInternal(inflater, R.layout.search_group_about_fragment, null, false, component);
  }

  public static SearchGroupAboutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchGroupAboutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built, so view must be the root of a
    // search_group_about_fragment hierarchy.
    return (SearchGroupAboutFragmentBinding)bind(component, view, R.layout.search_group_about_fragment);
  }
}
