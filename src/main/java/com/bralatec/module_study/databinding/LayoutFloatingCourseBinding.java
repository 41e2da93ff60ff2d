/*
 * Holds typed references to the views of the floating course layout and offers static ways to
 * either inflate that layout or attach to a view that is already inflated. Every inflate and bind
 * overload ends in a ViewDataBinding helper keyed by R.layout.layout_floating_course. The subclass
 * fills the final view fields through the protected constructor, so callers only ever get a fully
 * populated instance.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;
import com.bralatec.module_study.helper.FloatingCourseAdLayout;
import com.bralatec.module_study.helper.FloatingRootFrameLayout;

public abstract class LayoutFloatingCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionClose;

  @NonNull
  public final ImageView ivActionEnlarge;

  @NonNull
  public final ImageView ivAdCenterImage;

  @NonNull
  public final LinearLayout layoutAdCenter;

  @NonNull
  public final LinearLayoutCompat layoutBarBottom;

  @NonNull
  public final LinearLayoutCompat layoutBarTop;

  /**
   * Root of the layout: the subclass passes the view from slot 0 of its mapped array, which is the
   * root view itself.
   */
  @NonNull
  public final FloatingRootFrameLayout layoutFloatRoot;

  @NonNull
  public final LinearLayout layoutUnlockMask;

  @NonNull
  public final FloatingCourseAdLayout layoutVideoCover;

  @NonNull
  public final RTextView tvAdCenterAction;

  @NonNull
  public final TextView tvAdCenterText;

  @NonNull
  public final FrameLayout videoContainer;

  protected LayoutFloatingCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActionClose, ImageView ivActionEnlarge, ImageView ivAdCenterImage,
      LinearLayout layoutAdCenter, LinearLayoutCompat layoutBarBottom,
      LinearLayoutCompat layoutBarTop, FloatingRootFrameLayout layoutFloatRoot,
      LinearLayout layoutUnlockMask, FloatingCourseAdLayout layoutVideoCover,
      RTextView tvAdCenterAction, TextView tvAdCenterText, FrameLayout videoContainer) {
    // _localFieldCount tells the base class how many observable fields to watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionClose = ivActionClose;
    this.ivActionEnlarge = ivActionEnlarge;
    this.ivAdCenterImage = ivAdCenterImage;
    this.layoutAdCenter = layoutAdCenter;
    this.layoutBarBottom = layoutBarBottom;
    this.layoutBarTop = layoutBarTop;
    this.layoutFloatRoot = layoutFloatRoot;
    this.layoutUnlockMask = layoutUnlockMask;
    this.layoutVideoCover = layoutVideoCover;
    this.tvAdCenterAction = tvAdCenterAction;
    this.tvAdCenterText = tvAdCenterText;
    this.videoContainer = videoContainer;
  }

  /**
   * Uses the default binding component; with a parent and attachToRoot false, the parent only
   * supplies layout params and the view is not added to it.
   */
  @NonNull
  public static LayoutFloatingCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that supply their own component object; because the layout id is fixed, the result
   * is always this binding type.
   */
  @Deprecated
  @NonNull
  public static LayoutFloatingCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatingCourseBinding>inflateInternal(inflater, R.layout.layout_floating_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container until the view is added somewhere.
   */
  @NonNull
  public static LayoutFloatingCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFloatingCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatingCourseBinding>inflateInternal(inflater, R.layout.layout_floating_course, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating a new one; the view passed
   * should be the layout's root.
   */
  @NonNull
  public static LayoutFloatingCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFloatingCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast narrows it; the layout id ties
    // the lookup to this type.
    return (LayoutFloatingCourseBinding)bind(component, view, R.layout.layout_floating_course);
  }
}
