/*
 * Binds the search_history_item layout, whose single exposed view is the RTextView tvItem.
 * Instances come from inflate, which builds the layout from R.layout.search_history_item, or from
 * bind, which wraps a view that was already inflated. Overloads without a component fill in
 * DataBindingUtil's default component and forward to the ones that take it.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_search.R;

public abstract class SearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tvItem;

  /**
   * Stores the text view that a concrete subclass located; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller must add the returned
    // view to a parent.
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no layout params from a container.
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, null, false, component);
  }

  public static SearchHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a search_history_item hierarchy, since the layout id decides which
    // binding is built.
    return (SearchHistoryItemBinding)bind(component, view, R.layout.search_history_item);
  }
}
