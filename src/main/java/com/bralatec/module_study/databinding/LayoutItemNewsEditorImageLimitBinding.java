/*
 * Typed handle for the layout_item_news_editor_image_limit layout. It exposes an image container,
 * a pick container, a divider view and the nested binding of the included
 * layout_news_editor_image_item. The static inflate and bind overloads work in pairs. The versions
 * without a component take DataBindingUtil's default component and call the ones that give
 * ViewDataBinding the layout resource. ViewDataBinding then builds the concrete subclass that
 * fills these fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class LayoutItemNewsEditorImageLimitBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutImageContainer;

  @NonNull
  public final LinearLayout layoutImagePickContainer;

  /**
   * Binding of the included image item layout rather than a plain view, so its views are reached
   * through this object. The subclass keeps it in step with this binding for invalidation and
   * execution.
   */
  @NonNull
  public final LayoutNewsEditorImageItemBinding layoutNewsEditorImage;

  @NonNull
  public final View viewParaDivider;

  /**
   * Values arrive ordered by name, not by their slots in the layout's bindings array. The subclass
   * must map each slot to the matching parameter.
   */
  protected LayoutItemNewsEditorImageLimitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutImageContainer,
      LinearLayout layoutImagePickContainer, LayoutNewsEditorImageItemBinding layoutNewsEditorImage,
      View viewParaDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutImageContainer = layoutImageContainer;
    this.layoutImagePickContainer = layoutImagePickContainer;
    this.layoutNewsEditorImage = layoutNewsEditorImage;
    this.viewParaDivider = viewParaDivider;
  }

  @NonNull
  public static LayoutItemNewsEditorImageLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only contributes layout parameters to the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsEditorImageLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutItemNewsEditorImageLimitBinding)ViewDataBinding.<LayoutItemNewsEditorImageLimitBinding>inflateInternal(inflater, R.layout.layout_item_news_editor_image_limit, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNewsEditorImageLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsEditorImageLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so the root has no parent layout parameters until it
    // is attached.
    return (LayoutItemNewsEditorImageLimitBinding)ViewDataBinding.<LayoutItemNewsEditorImageLimitBinding>inflateInternal(inflater, R.layout.layout_item_news_editor_image_limit, null, false, component);
  }

  public static LayoutItemNewsEditorImageLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNewsEditorImageLimitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_item_news_editor_image_limit.
    return (LayoutItemNewsEditorImageLimitBinding)bind(component, view, R.layout.layout_item_news_editor_image_limit);
  }
}
