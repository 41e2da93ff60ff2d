/*
 * Exposes the back, right, save, title and pager views of login_view_pager as final public fields
 * of an abstract data binding, filled once by the constructor. Every static inflate and bind entry
 * reaches the library's inflateInternal or bind with that layout id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated forms, so both forms
 * share one path.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.module_login.R;

public abstract class LoginViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView loginIvSave;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final FixedViewPager viewPager;

  protected LoginViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnRight, ImageView loginIvSave, TextView txtTitle,
      FixedViewPager viewPager) {
    // The library uses the local field count to size its table of observed fields, and it must run
    // before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.loginIvSave = loginIvSave;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LoginViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the concrete binding it has for this layout id;
    // with attachToRoot true the root view is also added to root.
    return ViewDataBinding.<LoginViewPagerBinding>inflateInternal(inflater, R.layout.login_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static LoginViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must place the returned root view in a hierarchy
    // itself.
    return ViewDataBinding.<LoginViewPagerBinding>inflateInternal(inflater, R.layout.login_view_pager, null, false, component);
  }

  public static LoginViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding it built for login_view_pager.
    return (LoginViewPagerBinding)bind(component, view, R.layout.login_view_pager);
  }
}
