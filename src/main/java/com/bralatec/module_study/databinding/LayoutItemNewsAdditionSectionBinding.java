/*
 * Gives typed access to the layout_item_news_addition_section layout, whose only exposed child is
 * an RTextView, and creates or attaches bindings for it. Each inflate or bind overload without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * counterpart. Only those counterparts name the layout resource and call into ViewDataBinding.
 * Callers choose between inflating a new view tree and wrapping one that already exists.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class LayoutItemNewsAdditionSectionBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tvActionAddAPara;

  protected LayoutItemNewsAdditionSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView tvActionAddAPara) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActionAddAPara = tvActionAddAPara;
  }

  @NonNull
  public static LayoutItemNewsAdditionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. Otherwise root only supplies
    // layout parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsAdditionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutItemNewsAdditionSectionBinding)ViewDataBinding.<LayoutItemNewsAdditionSectionBinding>inflateInternal(inflater, R.layout.layout_item_news_addition_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNewsAdditionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsAdditionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return (LayoutItemNewsAdditionSectionBinding)ViewDataBinding.<LayoutItemNewsAdditionSectionBinding>inflateInternal(inflater, R.layout.layout_item_news_addition_section, null, false, component);
  }

  public static LayoutItemNewsAdditionSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNewsAdditionSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding against an existing view. The cast assumes that view was inflated from
    // this same layout.
    return (LayoutItemNewsAdditionSectionBinding)bind(component, view, R.layout.layout_item_news_addition_section);
  }
}
