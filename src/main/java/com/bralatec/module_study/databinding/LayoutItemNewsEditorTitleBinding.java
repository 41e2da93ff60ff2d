/*
 * Declares the typed binding for the news editor title layout and offers static ways to get one. A
 * caller can inflate it, with or without a parent, or bind a view that is already inflated. The
 * short overloads pass DataBindingUtil's default component to the deprecated overloads, which call
 * into ViewDataBinding with this layout's resource id. The class holds no view fields, and
 * LayoutItemNewsEditorTitleBindingImpl maps only the root.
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
 * Binding for R.layout.layout_item_news_editor_title.
 */
public abstract class LayoutItemNewsEditorTitleBinding extends ViewDataBinding {
  /**
   * localFieldCount is the number of observables the binding tracks;
   * LayoutItemNewsEditorTitleBindingImpl passes 0.
   */
  protected LayoutItemNewsEditorTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutItemNewsEditorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsEditorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemNewsEditorTitleBinding>inflateInternal(inflater, R.layout.layout_item_news_editor_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNewsEditorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsEditorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<LayoutItemNewsEditorTitleBinding>inflateInternal(inflater, R.layout.layout_item_news_editor_title, null, false, component);
  }

  public static LayoutItemNewsEditorTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNewsEditorTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemNewsEditorTitleBinding)bind(component, view, R.layout.layout_item_news_editor_title);
  }
}
