/*
 * Gives typed access to the four views of the my_activity_sign layout: a name input, an ok button,
 * a number text and a top bar. The inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones. Those call inflateInternal with
 * R.layout.my_activity_sign, and bind wraps an already inflated view the same way.
 * MyActivitySignBindingImpl finds the views and passes them to the protected constructor.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivitySignBinding extends ViewDataBinding {
  @NonNull
  public final REditText editUserName;

  @NonNull
  public final RTextView ok;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Each view is final and assigned only here, from the positions the subclass passes in.
   */
  protected MyActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText editUserName, RTextView ok, TextView tvNumber, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editUserName = editUserName;
    this.ok = ok;
    this.tvNumber = tvNumber;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, if attachToRoot is true, receives the inflated views as
    // children.
    return ViewDataBinding.<MyActivitySignBinding>inflateInternal(inflater, R.layout.my_activity_sign, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root view itself.
    return ViewDataBinding.<MyActivitySignBinding>inflateInternal(inflater, R.layout.my_activity_sign, null, false, component);
  }

  public static MyActivitySignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitySignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from my_activity_sign, since the result is cast to this type.
    return (MyActivitySignBinding)bind(component, view, R.layout.my_activity_sign);
  }
}
