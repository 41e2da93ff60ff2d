/*
 * Gives typed access to five views of the video_activity_drama layout: an ImageView, a
 * LinearLayout, a SmartRefreshLayout, a TabLayout and a MyViewPager2. The binding is built by
 * inflating the layout or by binding a view already inflated from it. Each factory hands this
 * layout id to ViewDataBinding, whose concrete binding passes the views to the protected
 * constructor. The fields are final and are read-only to callers.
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

public abstract class VideoActivityDramaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoNavBack;

  @NonNull
  public final LinearLayout llVideoTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tbVideoTopNav;

  @NonNull
  public final MyViewPager2 vp2VideoDrama;

  /**
   * Stores the five views as passed. Any change to this parameter list has to match the order in
   * which the concrete binding supplies them.
   */
  protected VideoActivityDramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Passes the default component, which stays null unless one was installed through
   * DataBindingUtil. With attachToRoot false, root only lends layout parameters.
   */
  public static VideoActivityDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityDramaBinding>inflateInternal(inflater, R.layout.video_activity_drama, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are dropped and the
   * caller must attach the view.
   */
  @NonNull
  public static VideoActivityDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoActivityDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoActivityDramaBinding>inflateInternal(inflater, R.layout.video_activity_drama, null, false, component);
  }

  /**
   * Binds a view already inflated from video_activity_drama. The cast in the two-argument overload
   * holds because the lookup is keyed by that layout id.
   */
  public static VideoActivityDramaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityDramaBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoActivityDramaBinding)bind(component, view, R.layout.video_activity_drama);
  }
}
