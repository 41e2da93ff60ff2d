/*
 * Exposes the eight views of the home header layout: a banner, its container, a title image, a
 * search icon and four more images. It also provides static entry points that either inflate
 * main_layout_home_header or wrap a root already inflated from it. Overloads without a component
 * use DataBindingUtil's default one and forward to deprecated twins. Those twins hand the layout
 * id to ViewDataBinding, so the concrete subclass resolves the views and passes them to the
 * protected constructor.
 */
package com.bralatec.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.module_main.R;
import com.youth.banner.Banner;

public abstract class MainLayoutHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivDrama;

  @NonNull
  public final ImageView ivFilm;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVlog;

  @NonNull
  public final RConstraintLayout rcvBannerContainer;

  /**
   * Arguments are in field name order, and the subclass picks each from the slot its id maps to.
   * Any change to this order must be matched in the subclass's argument list.
   */
  protected MainLayoutHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivDrama, ImageView ivFilm, ImageView ivSearch, ImageView ivSquare,
      ImageView ivTitle, ImageView ivVlog, RConstraintLayout rcvBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivDrama = ivDrama;
    this.ivFilm = ivFilm;
    this.ivSearch = ivSearch;
    this.ivSquare = ivSquare;
    this.ivTitle = ivTitle;
    this.ivVlog = ivVlog;
    this.rcvBannerContainer = rcvBannerContainer;
  }

  @NonNull
  public static MainLayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainLayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<MainLayoutHomeHeaderBinding>inflateInternal(inflater, R.layout.main_layout_home_header, root, attachToRoot, component);
  }

  @NonNull
  public static MainLayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainLayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller must add to a container.
    return ViewDataBinding.<MainLayoutHomeHeaderBinding>inflateInternal(inflater, R.layout.main_layout_home_header, null, false, component);
  }

  public static MainLayoutHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLayoutHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a main_layout_home_header tree for the cast to hold.
    return (MainLayoutHomeHeaderBinding)bind(component, view, R.layout.main_layout_home_header);
  }
}
