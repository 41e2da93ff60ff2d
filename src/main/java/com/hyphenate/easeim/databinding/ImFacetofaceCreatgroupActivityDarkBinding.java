/*
 * Exposes typed, non-null references to the top bar, linear layout and verification-code view of
 * the dark face-to-face group layout, so callers use fields instead of searching the view tree.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's resource id.
 * Every bind overload passes that id to the library, which picks the concrete binding registered
 * for it. The shorter overloads only add DataBindingUtil.getDefaultComponent() as the component.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImFacetofaceCreatgroupActivityDarkBinding extends ViewDataBinding {
  @NonNull
  public final VerificationCodeView imFacetofaceCodeview;

  @NonNull
  public final LinearLayout imLinearlayout;

  @NonNull
  public final WidgetTopBar topbar;

  /**
   * The fields are final and set once here. A subclass finds the inflated views and passes them
   * in, and _localFieldCount tells the base class how many observable fields it watches.
   */
  protected ImFacetofaceCreatgroupActivityDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerificationCodeView imFacetofaceCodeview, LinearLayout imLinearlayout,
      WidgetTopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imFacetofaceCodeview = imFacetofaceCodeview;
    this.imLinearlayout = imLinearlayout;
    this.topbar = topbar;
  }

  @NonNull
  public static ImFacetofaceCreatgroupActivityDarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFacetofaceCreatgroupActivityDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not added to any
    // ViewGroup and the caller must place it, for example with setContentView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.im_facetoface_creatgroup_activity_dark, null, false, component);
  }

  @NonNull
  public static ImFacetofaceCreatgroupActivityDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFacetofaceCreatgroupActivityDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the view is added to root, and with
    // false root only supplies its layout parameters.
    return ViewDataBinding.<ImFacetofaceCreatgroupActivityDarkBinding>inflateInternal(inflater, R.layout.im_facetoface_creatgroup_activity_dark, root, attachToRoot, component);
  }

  @NonNull
  public static ImFacetofaceCreatgroupActivityDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImFacetofaceCreatgroupActivityDarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ImFacetofaceCreatgroupActivityDarkBinding)bind(component, view, R.layout.im_facetoface_creatgroup_activity_dark);
  }
}
