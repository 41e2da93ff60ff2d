/*
 * Gives typed, final handles on the five views of the video_fragment_drama layout: a back image, a
 * top bar, a refresh layout, a tab layout and a MyViewPager2 pager. The inflate overloads build
 * the tree from the layout resource, and the bind overloads wrap a tree that is already inflated.
 * Each overload without a component forwards to its component-taking twin with the default
 * component. VideoFragmentDramaBindingImpl supplies the views through the protected constructor.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentDramaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoNavBack;

  @NonNull
  public final LinearLayout llVideoTop;

  /**
   * The subclass fills this from slot 0, so the refresh layout is the layout's root view, not a
   * child of it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tbVideoTopNav;

  /**
   * Typed as MyViewPager2, a class in the androidx.viewpager2.widget package but not ViewPager2
   * itself, so casts elsewhere must use this exact type.
   */
  @NonNull
  public final MyViewPager2 vp2VideoDrama;

  /**
   * The subclass passes views in this parameter order; only the view types guard against a mix-up,
   * and none of the five share a type here.
   */
  protected VideoFragmentDramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVideoNavBack, LinearLayout llVideoTop, SmartRefreshLayout refreshLayout,
      TabLayout tbVideoTopNav, MyViewPager2 vp2VideoDrama) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoNavBack = ivVideoNavBack;
    this.llVideoTop = llVideoTop;
    this.refreshLayout = refreshLayout;
    this.tbVideoTopNav = tbVideoTopNav;
    this.vp2VideoDrama = vp2VideoDrama;
  }

  /**
   * attachToRoot decides whether the tree joins root or only takes its layout params.
   */
  @NonNull
  public static VideoFragmentDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_drama, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.video_fragment_drama and returns the binding typed by the
    // explicit type argument.
    return ViewDataBinding.<VideoFragmentDramaBinding>inflateInternal(inflater, R.layout.video_fragment_drama, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static VideoFragmentDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_drama, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoFragmentDramaBinding>inflateInternal(inflater, R.layout.video_fragment_drama, null, false, component);
  }

  /**
   * The view must be the root of a video_fragment_drama tree, the refresh layout, for the
   * layout-id lookup below to match.
   */
  public static VideoFragmentDramaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VideoFragmentDramaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because the inherited helper returns the base ViewDataBinding type.
    return (VideoFragmentDramaBinding)bind(component, view, R.layout.video_fragment_drama);
  }
}
