/*
 * Binds the layout_notes_style_color_item layout to two typed fields: layoutItemRoot, an
 * RFrameLayout, and layoutItemRootWrapper, a SimpleEqualFrameLayout. Inflate creates a new tree
 * and binding, while bind wraps a tree already inflated from the same layout. Both go through
 * ViewDataBinding with this layout id.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;

public abstract class LayoutNotesStyleColorItemBinding extends ViewDataBinding {
  @NonNull
  public final RFrameLayout layoutItemRoot;

  /**
   * Holds the tree's root, which the implementing class takes from slot 0; layoutItemRoot is the
   * child view with id layout_item_root.
   */
  @NonNull
  public final SimpleEqualFrameLayout layoutItemRootWrapper;

  /**
   * Arguments arrive in the field order above, and the subclass passes views it has already cast
   * to these types.
   */
  protected LayoutNotesStyleColorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RFrameLayout layoutItemRoot,
      SimpleEqualFrameLayout layoutItemRootWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItemRoot = layoutItemRoot;
    this.layoutItemRootWrapper = layoutItemRootWrapper;
  }

  /**
   * With attachToRoot true the tree is added to root at once; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static LayoutNotesStyleColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotesStyleColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNotesStyleColorItemBinding>inflateInternal(inflater, R.layout.layout_notes_style_color_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNotesStyleColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotesStyleColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNotesStyleColorItemBinding>inflateInternal(inflater, R.layout.layout_notes_style_color_item, null, false, component);
  }

  /**
   * Expects view to be the root of a layout_notes_style_color_item tree, since that layout id
   * picks the binding class.
   */
  public static LayoutNotesStyleColorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotesStyleColorItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutNotesStyleColorItemBinding)bind(component, view, R.layout.layout_notes_style_color_item);
  }
}
