/*
 * Gives the layout_item_news_content_header layout a binding type with no view fields, so it
 * serves only to inflate the layout or to wrap an existing copy of it. The inflate and bind calls
 * without a component supply DataBindingUtil's default component and delegate to the overloads
 * that take one. Those overloads pass the layout resource to ViewDataBinding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class LayoutItemNewsContentHeaderBinding extends ViewDataBinding {
  /**
   * Takes no child views because nothing in this layout is exposed. The local field count goes
   * straight to ViewDataBinding.
   */
  protected LayoutItemNewsContentHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutItemNewsContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutItemNewsContentHeaderBinding)ViewDataBinding.<LayoutItemNewsContentHeaderBinding>inflateInternal(inflater, R.layout.layout_item_news_content_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNewsContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the returned root is detached and has no parent layout
    // parameters until the caller adds it somewhere.
    return (LayoutItemNewsContentHeaderBinding)ViewDataBinding.<LayoutItemNewsContentHeaderBinding>inflateInternal(inflater, R.layout.layout_item_news_content_header, null, false, component);
  }

  public static LayoutItemNewsContentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNewsContentHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view really belongs to layout_item_news_content_header.
    return (LayoutItemNewsContentHeaderBinding)bind(component, view, R.layout.layout_item_news_content_header);
  }
}
