/*
 * Exposes the three views of the my_activity_privacy_setting layout as typed final fields: two
 * LayoutTipsContentView rows and a top bar. Static inflate and bind overloads route through
 * ViewDataBinding, which creates the concrete binding and calls the protected constructor once
 * with the located views. Overloads without a component use DataBindingUtil's default component.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;

public abstract class MyActivityPrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTipsContentView blackName;

  @NonNull
  public final LayoutTipsContentView contactsFriends;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * blackName and contactsFriends share a type, so only the parameter order, alphabetical by field
   * name, keeps their arguments from being swapped.
   */
  protected MyActivityPrivacySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTipsContentView blackName,
      LayoutTipsContentView contactsFriends, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackName = blackName;
    this.contactsFriends = contactsFriends;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * With attachToRoot true the views are added to root; with false, root is used only for layout
   * params.
   */
  @NonNull
  public static MyActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.my_activity_privacy_setting, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is not attached.
   */
  @NonNull
  public static MyActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.my_activity_privacy_setting, null, false, component);
  }

  /**
   * view must be the root of a hierarchy inflated from this layout.
   */
  public static MyActivityPrivacySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPrivacySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding to this type.
    return (MyActivityPrivacySettingBinding)bind(component, view, R.layout.my_activity_privacy_setting);
  }
}
