/*
 * Declares the bound values and the inflate and bind entry points for the gallery_item_folder
 * layout. It holds a GalleryFolder and a GalleryFolderPicker, which a concrete subclass pushes
 * onto the views. Every overload resolves to that one layout id, and the overloads without a
 * component argument pass DataBindingUtil's default component.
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

import com.bralatec.lib_base.bean.gallery.GalleryFolder;
import com.bralatec.lib_gallery.ui.GalleryFolderPicker;
import com.bralatec.module_publish.R;

@SuppressWarnings("deprecation")
public abstract class GalleryItemFolderBinding extends ViewDataBinding {
  /**
   * Bindable so that notifyPropertyChanged(BR.it) in the setter reaches observers of this
   * property.
   */
  @Bindable
  protected GalleryFolder mIt;

  @Bindable
  protected GalleryFolderPicker mVm;

  protected GalleryItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public GalleryFolder getIt() {
    return mIt;
  }

  @Nullable
  public GalleryFolderPicker getVm() {
    return mVm;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so views update later
   * rather than inside this call.
   */
  public abstract void setIt(@Nullable GalleryFolder It);

  public abstract void setVm(@Nullable GalleryFolderPicker Vm);

  @NonNull
  public static GalleryItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static GalleryItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the layout, and the cast narrows it to this type.
    return (GalleryItemFolderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gallery_item_folder, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static GalleryItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return (GalleryItemFolderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gallery_item_folder, null, false, component);
  }

  public static GalleryItemFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static GalleryItemFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from gallery_item_folder.
    return (GalleryItemFolderBinding)bind(component, view, R.layout.gallery_item_folder);
  }
}
