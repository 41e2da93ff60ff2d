/*
 * Gives typed access to the three views of the layout_item_news_action layout: an ImageView, an
 * RTextView and the root RLinearLayout. Instances come from inflate, which creates a new tree, or
 * from bind, which wraps a tree already inflated from this layout. The protected constructor
 * assigns the fields once.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class LayoutItemNewsActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNewsActionImage;

  /**
   * Holds the layout's root RLinearLayout, which the implementing class takes from slot 0.
   */
  @NonNull
  public final RLinearLayout ivNewsActionParent;

  @NonNull
  public final RTextView tvNewsActionText;

  protected LayoutItemNewsActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewsActionImage, RLinearLayout ivNewsActionParent, RTextView tvNewsActionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsActionImage = ivNewsActionImage;
    this.ivNewsActionParent = ivNewsActionParent;
    this.tvNewsActionText = tvNewsActionText;
  }

  /**
   * attachToRoot decides whether the new tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutItemNewsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemNewsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemNewsActionBinding>inflateInternal(inflater, R.layout.layout_item_news_action, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNewsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemNewsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemNewsActionBinding>inflateInternal(inflater, R.layout.layout_item_news_action, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from layout_item_news_action, since the layout id
   * passed on selects the binding class.
   */
  public static LayoutItemNewsActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNewsActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemNewsActionBinding)bind(component, view, R.layout.layout_item_news_action);
  }
}
