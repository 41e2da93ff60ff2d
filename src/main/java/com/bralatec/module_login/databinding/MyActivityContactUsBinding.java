/*
 * Holds final references to the eight id-bearing views of the contact-us screen layout, including
 * a ConstraintLayout content root, two text views and a top bar. It also offers static factories
 * that produce the binding. Each inflate overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which calls
 * inflateInternal with R.layout.my_activity_contact_us. bind(view) follows the same forwarding to
 * ViewDataBinding.bind for an already inflated tree.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;

/**
 * Holds the id-bearing views of my_activity_contact_us. Four of them are LayoutTipsContentView
 * from com.bralatec.module_my.view, so this binding depends on that class.
 */
public abstract class MyActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContentRoot;

  /**
   * officialEmail, officialPhone, reportPhone and youthPhone share one view type and differ only
   * by the id they were found under.
   */
  @NonNull
  public final LayoutTipsContentView officialEmail;

  @NonNull
  public final LayoutTipsContentView officialPhone;

  @NonNull
  public final LayoutTipsContentView reportPhone;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvIllustrate;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  @NonNull
  public final LayoutTipsContentView youthPhone;

  /**
   * Parameter order is fixed by position, so a subclass passing the four LayoutTipsContentView
   * views must keep them in this order. Otherwise the fields are swapped with no error, because
   * their types match.
   */
  protected MyActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContentRoot, LayoutTipsContentView officialEmail,
      LayoutTipsContentView officialPhone, LayoutTipsContentView reportPhone, TextView tvCompany,
      TextView tvIllustrate, WidgetTopBar widgetTopBar, LayoutTipsContentView youthPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContentRoot = layoutContentRoot;
    this.officialEmail = officialEmail;
    this.officialPhone = officialPhone;
    this.reportPhone = reportPhone;
    this.tvCompany = tvCompany;
    this.tvIllustrate = tvIllustrate;
    this.widgetTopBar = widgetTopBar;
    this.youthPhone = youthPhone;
  }

  @NonNull
  public static MyActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that need no custom component use this overload; the default component is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityContactUsBinding>inflateInternal(inflater, R.layout.my_activity_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without layout params from a
    // parent.
    return ViewDataBinding.<MyActivityContactUsBinding>inflateInternal(inflater, R.layout.my_activity_contact_us, null, false, component);
  }

  public static MyActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyActivityContactUsBinding)bind(component, view, R.layout.my_activity_contact_us);
  }
}
