/*
 * Exposes four views of the dialog_earn_rules layout, an ImageView, an RLinearLayout and two text
 * views, as final fields set once through the protected constructor. Callers get an instance by
 * inflating the layout, with or without a parent, or by binding a root that already exists. Every
 * path passes R.layout.dialog_earn_rules so the library can create the matching concrete binding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class DialogEarnRulesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RLinearLayout layoutContentContainer;

  @NonNull
  public final TextView tvStudyEarnRules;

  @NonNull
  public final RTextView tvStudyEarnRulesTitle;

  protected DialogEarnRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, RLinearLayout layoutContentContainer, TextView tvStudyEarnRules,
      RTextView tvStudyEarnRulesTitle) {
    // Java requires the super call first, so the base binding is set up before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutContentContainer = layoutContentContainer;
    this.tvStudyEarnRules = tvStudyEarnRules;
    this.tvStudyEarnRulesTitle = tvStudyEarnRulesTitle;
  }

  @NonNull
  public static DialogEarnRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null if the app registered none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEarnRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEarnRulesBinding>inflateInternal(inflater, R.layout.dialog_earn_rules, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEarnRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEarnRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEarnRulesBinding>inflateInternal(inflater, R.layout.dialog_earn_rules, null, false, component);
  }

  public static DialogEarnRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEarnRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view that was not inflated from dialog_earn_rules fails at this cast.
    return (DialogEarnRulesBinding)bind(component, view, R.layout.dialog_earn_rules);
  }
}
