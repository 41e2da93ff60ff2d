/*
 * Gives typed access to the views of the publish_activity_topic layout and supplies the static
 * inflate and bind entry points for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.publish_activity_topic. Each bind overload ends in
 * the library's bind with the same layout id. The class is abstract:
 * PublishActivityTopicBindingImpl collects the views from the inflated hierarchy and passes them
 * to the constructor here, which stores them in the public fields.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public abstract class PublishActivityTopicBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, in the constructor below, from an argument the
   * subclass takes out of its mapped bindings array.
   */
  @NonNull
  public final android.widget.LinearLayout commentParent;

  @NonNull
  public final com.ruffian.library.widget.REditText etSearch;

  @NonNull
  public final android.widget.LinearLayout llSelected;

  /**
   * Typed as a plain View, so code that needs a narrower widget type must cast it.
   */
  @NonNull
  public final android.view.View neterror;

  @NonNull
  public final android.widget.LinearLayout publishBottomChangeParent;

  @NonNull
  public final android.widget.TextView publishBtnAddLabel;

  @NonNull
  public final android.widget.LinearLayout publishHotLayout;

  @NonNull
  public final android.widget.TextView publishHotSearchTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView publishTopicHotList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView publishTopicPickedList;

  @NonNull
  public final android.widget.TextView publishTopicReload;

  @NonNull
  public final android.widget.LinearLayout publishTopicSearchLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView publishTopicSearchRecycler;

  @NonNull
  public final android.widget.TextView publishTopicSearchState;

  @NonNull
  public final android.widget.TextView tvSelected;

  @NonNull
  public final com.bralatec.lib_common.widget.WidgetTopBar widgetTopBar;

  /**
   * The subclass passes views in exactly this parameter order, and several parameters share a
   * type. Reordering them here without changing the subclass's argument list would still compile
   * but would put, for example, one RecyclerView into another's field.
   */
  protected PublishActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout commentParent, com.ruffian.library.widget.REditText etSearch, android.widget.LinearLayout llSelected, android.view.View neterror, android.widget.LinearLayout publishBottomChangeParent, android.widget.TextView publishBtnAddLabel, android.widget.LinearLayout publishHotLayout, android.widget.TextView publishHotSearchTitle, androidx.recyclerview.widget.RecyclerView publishTopicHotList, androidx.recyclerview.widget.RecyclerView publishTopicPickedList, android.widget.TextView publishTopicReload, android.widget.LinearLayout publishTopicSearchLayout, androidx.recyclerview.widget.RecyclerView publishTopicSearchRecycler, android.widget.TextView publishTopicSearchState, android.widget.TextView tvSelected, com.bralatec.lib_common.widget.WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentParent = commentParent;
    this.etSearch = etSearch;
    this.llSelected = llSelected;
    this.neterror = neterror;
    this.publishBottomChangeParent = publishBottomChangeParent;
    this.publishBtnAddLabel = publishBtnAddLabel;
    this.publishHotLayout = publishHotLayout;
    this.publishHotSearchTitle = publishHotSearchTitle;
    this.publishTopicHotList = publishTopicHotList;
    this.publishTopicPickedList = publishTopicPickedList;
    this.publishTopicReload = publishTopicReload;
    this.publishTopicSearchLayout = publishTopicSearchLayout;
    this.publishTopicSearchRecycler = publishTopicSearchRecycler;
    this.publishTopicSearchState = publishTopicSearchState;
    this.tvSelected = tvSelected;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static PublishActivityTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated
    // hierarchy is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishActivityTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.publish_activity_topic and returns the binding created for
    // it, typed by the explicit generic argument.
    return ViewDataBinding.<PublishActivityTopicBinding>inflateInternal(inflater, R.layout.publish_activity_topic, root, attachToRoot, component);
  }

  @NonNull
  public static PublishActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishActivityTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout parameters are not resolved
    // against any container, so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<PublishActivityTopicBinding>inflateInternal(inflater, R.layout.publish_activity_topic, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from this layout instead of inflating a new one.
   */
  public static PublishActivityTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishActivityTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a ViewDataBinding, which is cast down to this type because the
    // layout id fixes the concrete binding.
    return (PublishActivityTopicBinding)bind(component, view, R.layout.publish_activity_topic);
  }
}
