/*
 * Typed handle on the login_activity_splash layout. It exposes an ImageView and an RTextView from
 * the ruffian widget library as final fields, set once in the constructor. The static inflate
 * overloads create the view tree and binding from that layout, and the bind overloads wrap a view
 * that is already inflated. The shorter form of each passes DataBindingUtil's default component to
 * the deprecated form that takes an explicit component.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class LoginActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RTextView tvCountDown;

  /**
   * Subclasses pass the located views in parameter order: ivSplash first, then tvCountDown.
   */
  protected LoginActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSplash, RTextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSplash = ivSplash;
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static LoginActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument component variant, and both are pinned
    // to R.layout.login_activity_splash.
    return ViewDataBinding.<LoginActivitySplashBinding>inflateInternal(inflater, R.layout.login_activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivitySplashBinding>inflateInternal(inflater, R.layout.login_activity_splash, null, false, component);
  }

  public static LoginActivitySplashBinding bind(@NonNull View view) {
    // Uses the default component; unlike inflate, the result carries no @NonNull marker.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivitySplashBinding)bind(component, view, R.layout.login_activity_splash);
  }
}
