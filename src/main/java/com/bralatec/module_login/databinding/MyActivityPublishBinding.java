/*
 * Gives callers typed references to the six views of the my_activity_publish layout: a title
 * frame, a back image, a card, a tab strip, a title text and a page swiper. An instance comes from
 * one of the inflate overloads, which build a new view tree from the layout, or from bind, which
 * wraps a tree that already exists. The overloads without a component fill in the library's
 * default binding component and pass it to the overload that takes one.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_login.R;

public abstract class MyActivityPublishBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvRealTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Each view argument is stored once into a final field, so these references stay fixed for the
   * life of the binding. _localFieldCount goes straight to the base class, which sizes its
   * observed-field tracking from it.
   */
  protected MyActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTitle, ImageView ivReturn, RadiusCardView radiusCardViewHome, TabLayout tabLayout,
      TextView tvRealTitle, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.ivReturn = ivReturn;
    this.radiusCardViewHome = radiusCardViewHome;
    this.tabLayout = tabLayout;
    this.tvRealTitle = tvRealTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MyActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so adapters registered as the app-wide
    // default apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, the new tree gets no parent layout parameters and attachToRoot has no
    // effect.
    return ViewDataBinding.<MyActivityPublishBinding>inflateInternal(inflater, R.layout.my_activity_publish, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<MyActivityPublishBinding>inflateInternal(inflater, R.layout.my_activity_publish, null, false, component);
  }

  public static MyActivityPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is handed to the library, which picks the binding class for
    // my_activity_publish. The cast then narrows the base type it returns to this class.
    return (MyActivityPublishBinding)bind(component, view, R.layout.my_activity_publish);
  }
}
