/*
 * Declares, as an abstract data binding, typed public handles to the ten views of
 * my_activity_account_and_safe: a WidgetTopBar, one RTextView and eight LayoutTipsContentView
 * rows. A concrete subclass passes the views to the constructor, which sets each final field once.
 * Every static inflate or bind overload reaches the library with
 * R.layout.my_activity_account_and_safe. Those without a component use
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated component-taking forms.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;

public abstract class MyActivityAccountAndSafeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTipsContentView accountLogout;

  @NonNull
  public final LayoutTipsContentView alipay;

  @NonNull
  public final LayoutTipsContentView password;

  @NonNull
  public final LayoutTipsContentView phone;

  @NonNull
  public final LayoutTipsContentView qq;

  @NonNull
  public final LayoutTipsContentView sina;

  @NonNull
  public final RTextView tvCopyId;

  @NonNull
  public final LayoutTipsContentView userId;

  @NonNull
  public final LayoutTipsContentView wechat;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  protected MyActivityAccountAndSafeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTipsContentView accountLogout, LayoutTipsContentView alipay,
      LayoutTipsContentView password, LayoutTipsContentView phone, LayoutTipsContentView qq,
      LayoutTipsContentView sina, RTextView tvCopyId, LayoutTipsContentView userId,
      LayoutTipsContentView wechat, WidgetTopBar widgetTopBar) {
    // The library uses the local field count to size its observed-field table, and this must run
    // before the final view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLogout = accountLogout;
    this.alipay = alipay;
    this.password = password;
    this.phone = phone;
    this.qq = qq;
    this.sina = sina;
    this.tvCopyId = tvCopyId;
    this.userId = userId;
    this.wechat = wechat;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form, so inflation follows one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the concrete binding it holds for this layout
    // id; the view joins root only when attachToRoot is true.
    return ViewDataBinding.<MyActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.my_activity_account_and_safe, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Both one-argument and component forms inflate with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent nothing is attached, so the caller adds the returned root to its
    // hierarchy.
    return ViewDataBinding.<MyActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.my_activity_account_and_safe, null, false, component);
  }

  public static MyActivityAccountAndSafeBinding bind(@NonNull View view) {
    // Binds with the default component through the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityAccountAndSafeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the library returning the binding built for
    // my_activity_account_and_safe.
    return (MyActivityAccountAndSafeBinding)bind(component, view, R.layout.my_activity_account_and_safe);
  }
}
