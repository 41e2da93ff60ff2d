/*
 * Gives typed access to the seven id-bearing views of the clear-cache screen layout, among them a
 * RecyclerView, a clear button and two text views. Each view is held in a final field that the
 * constructor sets once. Static inflate overloads build the binding from
 * R.layout.my_activity_clear_cache through inflateInternal, and the ones without a component fill
 * in DataBindingUtil's default component. bind wraps an existing tree of that layout.
 */
package com.bralatec.module_login.databinding;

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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class MyActivityClearCacheBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnClear;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Typed as RLinearLayout from the ruffian widget library rather than a platform layout, so the
   * field exposes that library's API.
   */
  @NonNull
  public final RLinearLayout flContent;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RecyclerView rvCaches;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelectCacheSize;

  /**
   * Parameters are positional, so a subclass passing the views it finds must keep this exact order
   * or the fields get the wrong views.
   */
  protected MyActivityClearCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnClear, ConstraintLayout clTop, RLinearLayout flContent, ImageView ivNavBack,
      RecyclerView rvCaches, TextView tvHint, TextView tvSelectCacheSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.clTop = clTop;
    this.flContent = flContent;
    this.ivNavBack = ivNavBack;
    this.rvCaches = rvCaches;
    this.tvHint = tvHint;
    this.tvSelectCacheSize = tvSelectCacheSize;
  }

  @NonNull
  public static MyActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and binds it, so the returned object already holds
    // all seven views.
    return ViewDataBinding.<MyActivityClearCacheBinding>inflateInternal(inflater, R.layout.my_activity_clear_cache, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityClearCacheBinding>inflateInternal(inflater, R.layout.my_activity_clear_cache, null, false, component);
  }

  public static MyActivityClearCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityClearCacheBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along so that the binding created matches my_activity_clear_cache.
    return (MyActivityClearCacheBinding)bind(component, view, R.layout.my_activity_clear_cache);
  }
}
