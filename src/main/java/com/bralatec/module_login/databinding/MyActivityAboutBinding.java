/*
 * Gives typed public handles to the twelve views of my_activity_about: a WidgetTopBar, one
 * RImageView, five TextViews and five LayoutTipsContentView rows. The class is an abstract data
 * binding whose constructor sets each final field once from views passed in by a concrete
 * subclass. Each static inflate or bind overload reaches the library with
 * R.layout.my_activity_about. Those without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated component-taking forms.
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

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;

public abstract class MyActivityAboutBinding extends ViewDataBinding {
  /**
   * The field name starts with a capital letter, unlike the others, and callers must use that
   * exact spelling.
   */
  @NonNull
  public final LayoutTipsContentView CheckForUpdates;

  @NonNull
  public final LayoutTipsContentView contactUs;

  @NonNull
  public final LayoutTipsContentView goToRate;

  @NonNull
  public final RImageView ivLogo;

  @NonNull
  public final LayoutTipsContentView privacyPolicy;

  @NonNull
  public final TextView tvAppRecordNo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvEnv;

  @NonNull
  public final TextView tvLoggerSwitchText;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LayoutTipsContentView userAgreement;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  protected MyActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTipsContentView CheckForUpdates, LayoutTipsContentView contactUs,
      LayoutTipsContentView goToRate, RImageView ivLogo, LayoutTipsContentView privacyPolicy,
      TextView tvAppRecordNo, TextView tvCompanyName, TextView tvEnv, TextView tvLoggerSwitchText,
      TextView tvVersion, LayoutTipsContentView userAgreement, WidgetTopBar widgetTopBar) {
    // The library sizes its observed-field table from the local field count before the views are
    // stored; since the fields are final, each view stays fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.CheckForUpdates = CheckForUpdates;
    this.contactUs = contactUs;
    this.goToRate = goToRate;
    this.ivLogo = ivLogo;
    this.privacyPolicy = privacyPolicy;
    this.tvAppRecordNo = tvAppRecordNo;
    this.tvCompanyName = tvCompanyName;
    this.tvEnv = tvEnv;
    this.tvLoggerSwitchText = tvLoggerSwitchText;
    this.tvVersion = tvVersion;
    this.userAgreement = userAgreement;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the concrete binding it has for this layout id,
    // adding the view to root only when attachToRoot is true.
    return ViewDataBinding.<MyActivityAboutBinding>inflateInternal(inflater, R.layout.my_activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root still has to be added to
    // a hierarchy.
    return ViewDataBinding.<MyActivityAboutBinding>inflateInternal(inflater, R.layout.my_activity_about, null, false, component);
  }

  public static MyActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library returns the binding built for my_activity_about.
    return (MyActivityAboutBinding)bind(component, view, R.layout.my_activity_about);
  }
}
