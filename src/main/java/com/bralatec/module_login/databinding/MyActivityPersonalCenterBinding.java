/*
 * Gives typed access to a FrameLayout, a RelativeLayout and an RTextView from the
 * my_activity_personal_center layout, each set once by the protected constructor. The static
 * inflate overloads funnel into inflateInternal with this layout id and pass the default binding
 * component when the caller gives none. bind attaches to an already inflated view tree.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class MyActivityPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout layoutUserStatusAction;

  @NonNull
  public final RTextView tvUserStatusAction;

  /**
   * The three views have distinct types, but the constructor still relies on positional order:
   * frameLayout, then layoutUserStatusAction, then tvUserStatusAction.
   */
  protected MyActivityPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, RelativeLayout layoutUserStatusAction,
      RTextView tvUserStatusAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.layoutUserStatusAction = layoutUserStatusAction;
    this.tvUserStatusAction = tvUserStatusAction;
  }

  @NonNull
  public static MyActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the result to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.my_activity_personal_center, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no container layout params apply and the caller must attach the root
    // itself.
    return ViewDataBinding.<MyActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.my_activity_personal_center, null, false, component);
  }

  public static MyActivityPersonalCenterBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPersonalCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base helper returns this layout's binding class.
    return (MyActivityPersonalCenterBinding)bind(component, view, R.layout.my_activity_personal_center);
  }
}
