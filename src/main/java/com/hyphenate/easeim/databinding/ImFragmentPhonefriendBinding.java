/*
 * Exposes the single RecyclerView of the im_fragment_phonefriend layout through a typed binding.
 * Callers create it with an inflate overload or attach it to an already inflated view with bind.
 * Each public overload fills in the default component and the layout id and then defers to
 * ViewDataBinding.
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

public abstract class ImFragmentPhonefriendBinding extends ViewDataBinding {
  /**
   * Final and non-null; it is set only by the constructor, from the view handed in by the
   * subclass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected ImFragmentPhonefriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ImFragmentPhonefriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentPhonefriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImFragmentPhonefriendBinding>inflateInternal(inflater, R.layout.im_fragment_phonefriend, root, attachToRoot, component);
  }

  @NonNull
  public static ImFragmentPhonefriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ImFragmentPhonefriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned view stays detached and its
    // layout attributes have no parent to build layout params from. The caller must add it to a
    // container itself.
    return ViewDataBinding.<ImFragmentPhonefriendBinding>inflateInternal(inflater, R.layout.im_fragment_phonefriend, null, false, component);
  }

  public static ImFragmentPhonefriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ImFragmentPhonefriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the top view of an im_fragment_phonefriend layout; the binding
    // that is found is cast to this type.
    return (ImFragmentPhonefriendBinding)bind(component, view, R.layout.im_fragment_phonefriend);
  }
}
