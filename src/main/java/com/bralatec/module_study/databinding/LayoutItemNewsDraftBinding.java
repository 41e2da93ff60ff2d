/*
 * Typed handle for the layout_item_news_draft layout. It holds the image, title, date and
 * delete-icon views so callers can reach them without looking them up by id. Instances come only
 * from the static inflate and bind overloads. The variants without a component look up
 * DataBindingUtil's default component and delegate to the ones that pass
 * R.layout.layout_item_news_draft to ViewDataBinding. The constructor just stores the views handed
 * over by the concrete subclass.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

public abstract class LayoutItemNewsDraftBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivNewsImage;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final ImageView viewActionDelete;

  /**
   * Parameters are ordered by field name, not by layout order. tvNewsDate comes before tvNewsTitle
   * here, although the title takes the lower slot in the view table.
   */
  protected LayoutItemNewsDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivNewsImage, TextView tvNewsDate, TextView tvNewsTitle,
      ImageView viewActionDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsImage = ivNewsImage;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
    this.viewActionDelete = viewActionDelete;
  }

  @NonNull
  public static LayoutItemNewsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters. This
    // suits list rows that are attached later by their container.
    return (LayoutItemNewsDraftBinding)ViewDataBinding.<LayoutItemNewsDraftBinding>inflateInternal(inflater, R.layout.layout_item_news_draft, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNewsDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the returned row has no parent layout parameters yet.
    return (LayoutItemNewsDraftBinding)ViewDataBinding.<LayoutItemNewsDraftBinding>inflateInternal(inflater, R.layout.layout_item_news_draft, null, false, component);
  }

  public static LayoutItemNewsDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNewsDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_item_news_draft.
    return (LayoutItemNewsDraftBinding)bind(component, view, R.layout.layout_item_news_draft);
  }
}
