/*
 * Wraps search_vlog_activity, whose only named view is the FrameLayout searchVlogParent. An
 * instance comes from inflate, which builds the layout, or from bind, which attaches to an
 * existing view. Each overload without a component passes DataBindingUtil's default component to
 * the deprecated overload, which calls ViewDataBinding.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_search.R;

public abstract class SearchVlogActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout searchVlogParent;

  /**
   * Keeps the FrameLayout handed over by the subclass; the root and component go to the base
   * class.
   */
  protected SearchVlogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout searchVlogParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchVlogParent = searchVlogParent;
  }

  @NonNull
  public static SearchVlogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.search_vlog_activity and adds the view to root only if attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static SearchVlogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchVlogActivityBinding>inflateInternal(inflater, R.layout.search_vlog_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVlogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and no attaching, so the view has no parent after inflating.
   */
  @NonNull
  @Deprecated
  public static SearchVlogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchVlogActivityBinding>inflateInternal(inflater, R.layout.search_vlog_activity, null, false, component);
  }

  public static SearchVlogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding for search_vlog_activity is of this class, so the view must come
   * from that layout.
   */
  @Deprecated
  public static SearchVlogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchVlogActivityBinding)bind(component, view, R.layout.search_vlog_activity);
  }
}
