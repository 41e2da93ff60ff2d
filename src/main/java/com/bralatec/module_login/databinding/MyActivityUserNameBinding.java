/*
 * Declares the typed view holder for the my_activity_user_name layout: a name edit field, a
 * confirm text view and a top bar. Instances come from inflate or from bind on an already-inflated
 * view, and a subclass supplies the located views through the protected constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

/**
 * Abstract, so inflate, bind or an implementing subclass are the only ways to get an instance.
 */
public abstract class MyActivityUserNameBinding extends ViewDataBinding {
  @NonNull
  public final REditText editUserName;

  @NonNull
  public final RTextView ok;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  protected MyActivityUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText editUserName, RTextView ok, WidgetTopBar widgetTopBar) {
    // The superclass sizes its change tracking from the field count, and the three views are
    // stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.editUserName = editUserName;
    this.ok = ok;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<MyActivityUserNameBinding>inflateInternal(inflater, R.layout.my_activity_user_name, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached to any container.
    return ViewDataBinding.<MyActivityUserNameBinding>inflateInternal(inflater, R.layout.my_activity_user_name, null, false, component);
  }

  public static MyActivityUserNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityUserNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (MyActivityUserNameBinding)bind(component, view, R.layout.my_activity_user_name);
  }
}
