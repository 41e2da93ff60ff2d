/*
 * Gives typed access to the gallery_item layout through one public final ImageView and three
 * bindable variables. The variables are it (a GalleryItem), vm (a GalleryActivity) and order (a
 * String). The constructor sets the view once. Each variable is read through its getter and
 * written only through an abstract setter that a subclass supplies. Overloads without a component
 * argument forward DataBindingUtil's default component, so every inflate and bind path resolves
 * through the gallery_item layout id.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public abstract class GalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemImage;

  /**
   * Null until setIt is called; the same holds for mVm and mOrder with their setters.
   */
  @Bindable
  protected com.bralatec.lib_base.bean.gallery.GalleryItem mIt;

  @Bindable
  protected com.bralatec.lib_gallery.ui.GalleryActivity mVm;

  @Bindable
  protected java.lang.String mOrder;

  /**
   * The only view field, so a subclass passes exactly one located view here.
   */
  protected GalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
  }

  /**
   * Each setter is abstract, leaving it to the subclass whether a change marks anything dirty.
   */
  public abstract void setIt(@Nullable com.bralatec.lib_base.bean.gallery.GalleryItem It);

  @Nullable
  public com.bralatec.lib_base.bean.gallery.GalleryItem getIt() {
    return mIt;
  }

  public abstract void setVm(@Nullable com.bralatec.lib_gallery.ui.GalleryActivity Vm);

  @Nullable
  public com.bralatec.lib_gallery.ui.GalleryActivity getVm() {
    return mVm;
  }

  public abstract void setOrder(@Nullable java.lang.String Order);

  /**
   * Returns whatever setOrder last stored, including null.
   */
  @Nullable
  public java.lang.String getOrder() {
    return mOrder;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree comes back
    // detached.
    return ViewDataBinding.<GalleryItemBinding>inflateInternal(inflater, R.layout.gallery_item, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the caller must attach the returned root itself.
    return ViewDataBinding.<GalleryItemBinding>inflateInternal(inflater, R.layout.gallery_item, null, false, component);
  }

  public static GalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GalleryItemBinding)bind(component, view, R.layout.gallery_item);
  }
}
