/*
 * Holds typed references to the three views of layout im_facetoface_creatgroup_activity: a
 * VerificationCodeView, a LinearLayout and a WidgetTopBar. It also provides the static ways to
 * obtain an instance. The implementation passes the views to the protected constructor, which
 * stores them in final fields. Inflation creates a new tree from the layout and bind wraps an
 * existing one. Each non-deprecated method adds DataBindingUtil's default component and forwards
 * to a deprecated Object-typed overload that calls ViewDataBinding.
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

/**
 * The class is abstract, so only a subclass that locates each view can construct it.
 */
public abstract class ImFacetofaceCreatgroupActivityBinding extends ViewDataBinding {
  public final VerificationCodeView imFacetofaceCodeview;

  public final LinearLayout imLinearlayout;

  public final WidgetTopBar topbar;

  /**
   * Parameter order must match the field order below. _localFieldCount is passed through to
   * ViewDataBinding, and the implementation uses 0.
   */
  protected ImFacetofaceCreatgroupActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerificationCodeView imFacetofaceCodeview,
      LinearLayout imLinearlayout, WidgetTopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imFacetofaceCodeview = imFacetofaceCodeview;
    this.imLinearlayout = imLinearlayout;
    this.topbar = topbar;
  }

  @NonNull
  public static ImFacetofaceCreatgroupActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root joins parent. With false, parent only lends
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ImFacetofaceCreatgroupActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.im_facetoface_creatgroup_activity and returns the binding
    // for its root.
    return ViewDataBinding.<ImFacetofaceCreatgroupActivityBinding>inflateInternal(inflater, R.layout.im_facetoface_creatgroup_activity, parent, attachToParent, component);
  }

  @NonNull
  public static ImFacetofaceCreatgroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ImFacetofaceCreatgroupActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
    // A null parent and false attach keep the inflated tree detached.
    return ViewDataBinding.<ImFacetofaceCreatgroupActivityBinding>inflateInternal(inflater, R.layout.im_facetoface_creatgroup_activity, null, false, component);
  }

  public static ImFacetofaceCreatgroupActivityBinding bind(@NonNull View view) {
    // Binds an already inflated root of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ImFacetofaceCreatgroupActivityBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
    // The result of the layout-keyed bind lookup is cast to this class.
    return (ImFacetofaceCreatgroupActivityBinding)bind(component, view, R.layout.im_facetoface_creatgroup_activity);
  }
}
