/*
 * Holds typed, non-null references to the views of the selected-films layout: a cancel image, a
 * delete floating action button, a framed container and a RecyclerView. The protected constructor
 * stores them once, after a concrete subclass has located them. Callers use the static inflate
 * overloads for a new view, or bind for one already inflated. Each short form adds
 * DataBindingUtil's default component and delegates to the form that takes a component. That form
 * resolves R.layout.video_layout_films_selected through ViewDataBinding.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ruffian.library.widget.RFrameLayout;
import com.bralatec.module_video.R;

public abstract class VideoLayoutFilmsSelectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDialogCancel;

  /**
   * A material FloatingActionButton, so show and hide calls apply to it.
   */
  @NonNull
  public final FloatingActionButton fabDeleteView;

  @NonNull
  public final RFrameLayout layoutFilmsContainer;

  /**
   * A plain RecyclerView; its adapter and layout manager are not set here and must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the located views in this parameter order, and each goes to the field of
   * the same position.
   */
  protected VideoLayoutFilmsSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDialogCancel, FloatingActionButton fabDeleteView,
      RFrameLayout layoutFilmsContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancel = btnDialogCancel;
    this.fabDeleteView = fabDeleteView;
    this.layoutFilmsContainer = layoutFilmsContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static VideoLayoutFilmsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so only inflater, parent and attach flag are needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutFilmsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the selected-films layout; attachToRoot true adds the view to root, false only uses
    // root for layout params.
    return ViewDataBinding.<VideoLayoutFilmsSelectedBinding>inflateInternal(inflater, R.layout.video_layout_films_selected, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutFilmsSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutFilmsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view has no parent and no parent-derived layout params until the caller
    // attaches it.
    return ViewDataBinding.<VideoLayoutFilmsSelectedBinding>inflateInternal(inflater, R.layout.video_layout_films_selected, null, false, component);
  }

  public static VideoLayoutFilmsSelectedBinding bind(@NonNull View view) {
    // Wraps an already-inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutFilmsSelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout for the returned binding to be of this
    // type.
    return (VideoLayoutFilmsSelectedBinding)bind(component, view, R.layout.video_layout_films_selected);
  }
}
