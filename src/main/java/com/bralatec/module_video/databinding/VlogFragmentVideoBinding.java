/*
 * Exposes five views from the vlog_fragment_video layout: a FrameLayout, a back ImageView, a top
 * LinearLayout, a SmartRefreshLayout and a MyViewPager2. The static inflate overloads without a
 * component forward DataBindingUtil's default component to deprecated overloads, which call
 * ViewDataBinding.inflateInternal with this layout id. The bind methods wrap a view that is
 * already inflated, and the library supplies the concrete subclass.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.MyViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VlogFragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivVideoNavBack;

  @NonNull
  public final LinearLayout llVideoTop;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final MyViewPager2 vp2VlogVideo;

  /**
   * The views arrive in alphabetical field order, which is not the order the subclass's id table
   * uses. Each argument is assigned once, to a final field.
   */
  protected VlogFragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, ImageView ivVideoNavBack, LinearLayout llVideoTop, SmartRefreshLayout refreshlayout, MyViewPager2 vp2VlogVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivVideoNavBack = ivVideoNavBack;
    this.llVideoTop = llVideoTop;
    this.refreshlayout = refreshlayout;
    this.vp2VlogVideo = vp2VlogVideo;
  }

  @NonNull
  public static VlogFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Setting attachToRoot true adds the inflated view to root. False only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VlogFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated and which binding type is returned.
    return ViewDataBinding.<VlogFragmentVideoBinding>inflateInternal(inflater, R.layout.vlog_fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static VlogFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VlogFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false yields a detached tree.
    return ViewDataBinding.<VlogFragmentVideoBinding>inflateInternal(inflater, R.layout.vlog_fragment_video, null, false, component);
  }

  public static VlogFragmentVideoBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VlogFragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast relies on that layout id.
    return (VlogFragmentVideoBinding)bind(component, view, R.layout.vlog_fragment_video);
  }
}
