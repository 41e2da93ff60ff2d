/*
 * Gives typed access to the gallery_activity layout through six public final view fields and one
 * bindable variable, vm, typed as GalleryActivity. The fields cover four action TextViews, the
 * LinearLayout holding them and a RecyclerView. The view fields are set once in the constructor
 * from views a subclass located. vm is read through getVm and written only through the abstract
 * setVm that a subclass supplies. The inflate and bind overloads without a component argument
 * forward DataBindingUtil's default component, so each path resolves through the gallery_activity
 * layout id.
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

public abstract class GalleryActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView galleryActionEditVideo;

  @NonNull
  public final android.widget.TextView galleryActionJoinImage;

  @NonNull
  public final android.widget.TextView galleryActionJoinVideo;

  @NonNull
  public final android.widget.TextView galleryActionOk;

  @NonNull
  public final android.widget.LinearLayout galleryActions;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView galleryList;

  /**
   * Null until setVm runs; getVm returns it exactly as stored.
   */
  @Bindable
  protected com.bralatec.lib_gallery.ui.GalleryActivity mVm;

  /**
   * Four parameters share the TextView type, so their order alone ties each view to its field;
   * swapping two would compile but point fields at the wrong views.
   */
  protected GalleryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView galleryActionEditVideo, android.widget.TextView galleryActionJoinImage, android.widget.TextView galleryActionJoinVideo, android.widget.TextView galleryActionOk, android.widget.LinearLayout galleryActions, androidx.recyclerview.widget.RecyclerView galleryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryActionEditVideo = galleryActionEditVideo;
    this.galleryActionJoinImage = galleryActionJoinImage;
    this.galleryActionJoinVideo = galleryActionJoinVideo;
    this.galleryActionOk = galleryActionOk;
    this.galleryActions = galleryActions;
    this.galleryList = galleryList;
  }

  /**
   * Implemented by the subclass, which decides whether setting vm does anything beyond storing it.
   */
  public abstract void setVm(@Nullable com.bralatec.lib_gallery.ui.GalleryActivity Vm);

  @Nullable
  public com.bralatec.lib_gallery.ui.GalleryActivity getVm() {
    return mVm;
  }

  @NonNull
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree is returned unattached and root only supplies layout
    // parameters.
    return ViewDataBinding.<GalleryActivityBinding>inflateInternal(inflater, R.layout.gallery_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root detached.
    return ViewDataBinding.<GalleryActivityBinding>inflateInternal(inflater, R.layout.gallery_activity, null, false, component);
  }

  public static GalleryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding made for gallery_activity.
    return (GalleryActivityBinding)bind(component, view, R.layout.gallery_activity);
  }
}
