/*
 * Gives typed access to the single RecyclerView in the layout im_group_find_fragment. inflate
 * creates a new tree from that layout, and bind wraps one that already exists. Each overload ends
 * in ViewDataBinding, and the returned instance has its field set once in the constructor. The
 * deprecated overloads accept an explicit component, while the others pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;

public abstract class ImGroupFindFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imGroupFindRecyclerview;

  /**
   * A subclass supplies the RecyclerView; the binding keeps it for its whole lifetime.
   */
  protected ImGroupFindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imGroupFindRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imGroupFindRecyclerview = imGroupFindRecyclerview;
  }

  @NonNull
  public static ImGroupFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the new tree is added to root before
    // returning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGroupFindFragmentBinding>inflateInternal(inflater, R.layout.im_group_find_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImGroupFindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ImGroupFindFragmentBinding>inflateInternal(inflater, R.layout.im_group_find_fragment, null, false, component);
  }

  public static ImGroupFindFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGroupFindFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a root inflated from im_group_find_fragment; the base result is cast to this
    // type.
    return (ImGroupFindFragmentBinding)bind(component, view, R.layout.im_group_find_fragment);
  }
}
