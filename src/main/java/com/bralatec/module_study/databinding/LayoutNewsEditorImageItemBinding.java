/*
 * Declares the typed binding for the news editor image item layout together with static factories.
 * Inflating returns a new view tree wrapped in the binding, while bind wraps a view already
 * inflated from this layout. In both paths the shorter overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones. Those reach ViewDataBinding with
 * R.layout.layout_news_editor_image_item. No view fields exist here.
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

/**
 * Binding for R.layout.layout_news_editor_image_item.
 */
public abstract class LayoutNewsEditorImageItemBinding extends ViewDataBinding {
  protected LayoutNewsEditorImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNewsEditorImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false keeps it detached and uses root only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsEditorImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsEditorImageItemBinding>inflateInternal(inflater, R.layout.layout_news_editor_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewsEditorImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsEditorImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsEditorImageItemBinding>inflateInternal(inflater, R.layout.layout_news_editor_image_item, null, false, component);
  }

  public static LayoutNewsEditorImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsEditorImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library's bind to this type.
    return (LayoutNewsEditorImageItemBinding)bind(component, view, R.layout.layout_news_editor_image_item);
  }
}
