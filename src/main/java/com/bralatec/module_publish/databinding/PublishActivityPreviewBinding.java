/*
 * Gives typed access to the publish_activity_preview layout through three public final views and
 * one bindable variable, vm, typed as PublishPreviewActivity. The views are an ImageView, a
 * ViewPager2 and a FrameLayout. A subclass fills the views through the constructor and supplies
 * setVm, while getVm only returns what was stored. Each inflate or bind overload without a
 * component argument forwards DataBindingUtil's default component, so all paths resolve through
 * the same layout id.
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

public abstract class PublishActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPlayIcon;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 publishPreviewPager;

  @NonNull
  public final android.widget.FrameLayout publishPreviewPlayer;

  /**
   * Null until setVm runs.
   */
  @Bindable
  protected com.bralatec.module_publish.ui.PublishPreviewActivity mVm;

  /**
   * The three views must arrive in field order: ImageView, ViewPager2, then FrameLayout.
   */
  protected PublishActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPlayIcon, androidx.viewpager2.widget.ViewPager2 publishPreviewPager, android.widget.FrameLayout publishPreviewPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayIcon = ivPlayIcon;
    this.publishPreviewPager = publishPreviewPager;
    this.publishPreviewPlayer = publishPreviewPlayer;
  }

  /**
   * The subclass decides what, if anything, setting vm does beyond storing it.
   */
  public abstract void setVm(@Nullable com.bralatec.module_publish.ui.PublishPreviewActivity Vm);

  @Nullable
  public com.bralatec.module_publish.ui.PublishPreviewActivity getVm() {
    return mVm;
  }

  @NonNull
  public static PublishActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree is returned detached and root only supplies layout
    // parameters.
    return ViewDataBinding.<PublishActivityPreviewBinding>inflateInternal(inflater, R.layout.publish_activity_preview, root, attachToRoot, component);
  }

  @NonNull
  public static PublishActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<PublishActivityPreviewBinding>inflateInternal(inflater, R.layout.publish_activity_preview, null, false, component);
  }

  public static PublishActivityPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding made for publish_activity_preview.
    return (PublishActivityPreviewBinding)bind(component, view, R.layout.publish_activity_preview);
  }
}
