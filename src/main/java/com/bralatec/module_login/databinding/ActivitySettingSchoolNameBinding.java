/*
 * Holds typed references to the views of the activity_setting_school_name layout: a keyword edit
 * text, a refresh layout, a list and a top bar. Instances come from the inflate overloads, which
 * build the view tree, or from bind, which wraps an existing one. Both paths reach
 * ViewDataBinding, which creates a concrete subclass and passes the found views to the protected
 * constructor. The fields are final and never reassigned.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class ActivitySettingSchoolNameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final REditText txtKeyword;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged, and the four views are stored in
   * the order given.
   */
  protected ActivitySettingSchoolNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      REditText txtKeyword, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.txtKeyword = txtKeyword;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ActivitySettingSchoolNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSchoolNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_setting_school_name. root may be null, and attachToRoot only has
    // an effect when root is set.
    return ViewDataBinding.<ActivitySettingSchoolNameBinding>inflateInternal(inflater, R.layout.activity_setting_school_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingSchoolNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSchoolNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and the caller must add it.
    return ViewDataBinding.<ActivitySettingSchoolNameBinding>inflateInternal(inflater, R.layout.activity_setting_school_name, null, false, component);
  }

  public static ActivitySettingSchoolNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingSchoolNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that is already inflated. The cast gives the caller this type
    // instead of ViewDataBinding.
    return (ActivitySettingSchoolNameBinding)bind(component, view, R.layout.activity_setting_school_name);
  }
}
