/*
 * Gives typed access to the three views of the video_activity_collection layout, an ImageView, a
 * TabLayout and a ViewPager2. The binding is built by inflating that layout or by binding a view
 * already inflated from it. Each factory reaches ViewDataBinding with this layout id, and the
 * resulting concrete binding passes the views to the protected constructor, after which the fields
 * never change.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.module_video.R;

public abstract class VideoActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Stores the three views in the order the concrete binding passes them.
   */
  protected VideoActivityCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivReturn, TabLayout tabLayout, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReturn = ivReturn;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  /**
   * Uses the default component, which is null unless one was installed through DataBindingUtil. A
   * non-null root with attachToRoot false only supplies layout parameters.
   */
  public static VideoActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityCollectionBinding>inflateInternal(inflater, R.layout.video_activity_collection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout parameters are not applied.
   */
  @NonNull
  public static VideoActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoActivityCollectionBinding>inflateInternal(inflater, R.layout.video_activity_collection, null, false, component);
  }

  /**
   * Attaches to an existing view instead of inflating a new one.
   */
  public static VideoActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoActivityCollectionBinding)bind(component, view, R.layout.video_activity_collection);
  }
}
