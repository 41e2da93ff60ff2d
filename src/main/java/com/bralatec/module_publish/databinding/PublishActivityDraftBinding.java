/*
 * Gives typed, non-null access to the views of the publish_activity_draft layout: a RecyclerView
 * inside a SmartRefreshLayout, an empty-state group with an image and a tips text, and a
 * WidgetTopBar. It declares no bindable variables. The constructor only stores the views a
 * subclass passes in, and the inflate and bind overloads all resolve to that one layout id.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_publish.R;

@SuppressWarnings("deprecation")
public abstract class PublishActivityDraftBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set exactly once in the constructor.
   */
  @NonNull
  public final RecyclerView publishDraftRecycler;

  @NonNull
  public final SmartRefreshLayout searchDraftRefreshLayout;

  @NonNull
  public final ConstraintLayout searchPublishDraftEmpty;

  @NonNull
  public final ImageView searchUserEmptyImage;

  @NonNull
  public final TextView searchUserEmptyTips;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The subclass passes in views already found in the inflated layout, in the order of the
   * parameters.
   */
  protected PublishActivityDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView publishDraftRecycler, SmartRefreshLayout searchDraftRefreshLayout,
      ConstraintLayout searchPublishDraftEmpty, ImageView searchUserEmptyImage,
      TextView searchUserEmptyTips, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishDraftRecycler = publishDraftRecycler;
    this.searchDraftRefreshLayout = searchDraftRefreshLayout;
    this.searchPublishDraftEmpty = searchPublishDraftEmpty;
    this.searchUserEmptyImage = searchUserEmptyImage;
    this.searchUserEmptyTips = searchUserEmptyTips;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static PublishActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static PublishActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the binding that inflateInternal returns for the layout.
    return (PublishActivityDraftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.publish_activity_draft, root, attachToRoot, component);
  }

  @NonNull
  public static PublishActivityDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static PublishActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view.
    return (PublishActivityDraftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.publish_activity_draft, null, false, component);
  }

  public static PublishActivityDraftBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PublishActivityDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from publish_activity_draft.
    return (PublishActivityDraftBinding)bind(component, view, R.layout.publish_activity_draft);
  }
}
