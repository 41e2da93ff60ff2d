/*
 * Gives callers typed references to the fourteen views of the my_activity_setting layout. These
 * are a top bar, twelve LayoutTipsContentView rows such as accountAndSafe, privacySetting,
 * notification and clearCache, and a loginOut text view. An instance comes from inflate, which
 * creates a fresh view tree from the layout, or from bind, which wraps a tree already inflated
 * from it. Every short overload supplies DataBindingUtil's default component and calls the
 * overload that takes one, so all paths end in the library's inflateInternal or bind. A concrete
 * subclass maps the tree and calls the constructor.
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
import com.bralatec.module_my.view.LayoutTipsContentView;

public abstract class MyActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTipsContentView aboutDipTok;

  @NonNull
  public final LayoutTipsContentView accountAndSafe;

  @NonNull
  public final LayoutTipsContentView appAssistant;

  @NonNull
  public final LayoutTipsContentView autoplay;

  @NonNull
  public final LayoutTipsContentView clearCache;

  @NonNull
  public final LayoutTipsContentView feedback;

  /**
   * loginOut is the only plain TextView here; the other rows share the LayoutTipsContentView type.
   */
  @NonNull
  public final TextView loginOut;

  @NonNull
  public final LayoutTipsContentView notification;

  @NonNull
  public final LayoutTipsContentView personalInformation;

  @NonNull
  public final LayoutTipsContentView privacySetting;

  @NonNull
  public final LayoutTipsContentView recommendation;

  @NonNull
  public final LayoutTipsContentView userFavStudyTarget;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  @NonNull
  public final LayoutTipsContentView youthMode;

  /**
   * Views arrive in alphabetical field order, so a subclass must match this sequence exactly.
   * Swapping two same-typed rows would compile but point each field at the wrong view. Each view
   * is stored once into a final field, and _localFieldCount is passed to the base class to size
   * its observed-field tracking.
   */
  protected MyActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTipsContentView aboutDipTok, LayoutTipsContentView accountAndSafe,
      LayoutTipsContentView appAssistant, LayoutTipsContentView autoplay,
      LayoutTipsContentView clearCache, LayoutTipsContentView feedback, TextView loginOut,
      LayoutTipsContentView notification, LayoutTipsContentView personalInformation,
      LayoutTipsContentView privacySetting, LayoutTipsContentView recommendation,
      LayoutTipsContentView userFavStudyTarget, WidgetTopBar widgetTopBar,
      LayoutTipsContentView youthMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutDipTok = aboutDipTok;
    this.accountAndSafe = accountAndSafe;
    this.appAssistant = appAssistant;
    this.autoplay = autoplay;
    this.clearCache = clearCache;
    this.feedback = feedback;
    this.loginOut = loginOut;
    this.notification = notification;
    this.personalInformation = personalInformation;
    this.privacySetting = privacySetting;
    this.recommendation = recommendation;
    this.userFavStudyTarget = userFavStudyTarget;
    this.widgetTopBar = widgetTopBar;
    this.youthMode = youthMode;
  }

  @NonNull
  public static MyActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any registered default binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot is ignored and the new tree gets no parent layout parameters.
    return ViewDataBinding.<MyActivitySettingBinding>inflateInternal(inflater, R.layout.my_activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent. The caller adds getRoot() to its container, or sets it as
    // an activity's content view.
    return ViewDataBinding.<MyActivitySettingBinding>inflateInternal(inflater, R.layout.my_activity_setting, null, false, component);
  }

  public static MyActivitySettingBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from my_activity_setting for the library to
    // recognise it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class registered for this layout id, and the cast narrows its
    // base-typed result.
    return (MyActivitySettingBinding)bind(component, view, R.layout.my_activity_setting);
  }
}
