/*
 * Exposes typed handles to the title text, content text and top bar of the
 * my_activity_password_recovery layout, each assigned once by the protected constructor. The
 * static inflate overloads end in inflateInternal with this layout id and default the binding
 * component when none is passed. bind wraps an already inflated view.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityPasswordRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * tvContent and tvTitle share a type, so a subclass must pass them in this order or each field
   * will point at the other's view.
   */
  protected MyActivityPasswordRecoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvTitle, WidgetTopBar widgetTopBar) {
    // _localFieldCount sizes the parent's observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<MyActivityPasswordRecoveryBinding>inflateInternal(inflater, R.layout.my_activity_password_recovery, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the returned root view.
    return ViewDataBinding.<MyActivityPasswordRecoveryBinding>inflateInternal(inflater, R.layout.my_activity_password_recovery, null, false, component);
  }

  public static MyActivityPasswordRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPasswordRecoveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base helper's result for this layout id.
    return (MyActivityPasswordRecoveryBinding)bind(component, view, R.layout.my_activity_password_recovery);
  }
}
