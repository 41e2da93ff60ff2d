/*
 * Gives typed access to the two RecyclerViews of the share_fragment_other layout, recyclerView and
 * rvPlatForm, and builds bound instances through static factories. The inflate overloads without a
 * component forward with DataBindingUtil.getDefaultComponent(). The deprecated ones pass the
 * layout id to ViewDataBinding.inflateInternal, and bind wraps an existing view from that layout.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.R;

public abstract class ShareFragmentOtherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvPlatForm;

  /**
   * Both views share the RecyclerView type, so passing them in swapped order still compiles, and
   * the order must follow the parameter list.
   */
  protected ShareFragmentOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RecyclerView rvPlatForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rvPlatForm = rvPlatForm;
  }

  @NonNull
  public static ShareFragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated root is added to it or only
    // takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareFragmentOtherBinding>inflateInternal(inflater, R.layout.share_fragment_other, root, attachToRoot, component);
  }

  @NonNull
  public static ShareFragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareFragmentOtherBinding>inflateInternal(inflater, R.layout.share_fragment_other, null, false, component);
  }

  @NonNull
  public static ShareFragmentOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from share_fragment_other.
    return (ShareFragmentOtherBinding)bind(component, view, R.layout.share_fragment_other);
  }
}
