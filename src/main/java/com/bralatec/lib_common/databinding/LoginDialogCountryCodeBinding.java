/*
 * Exposes nine views of the login_dialog_country_code layout as final fields. These include
 * txtCode, btnClear, recyclerView, letterIndexView and layoutContainer, a ConstraintLayout that is
 * a separate view from the root. Static inflate and bind overloads resolve that layout id. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.LetterIndexView;

public abstract class LoginDialogCountryCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LetterIndexView letterIndexView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText txtCode;

  @NonNull
  public final View viewBaseLine;

  @NonNull
  public final ImageView viewEmpty;

  /**
   * Parameters arrive in alphabetical field order, not layout order. Several share a type (two
   * LinearLayouts, two ImageViews), so a subclass that swaps two of them would still compile yet
   * bind the wrong view.
   */
  protected LoginDialogCountryCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClear, ConstraintLayout layoutContainer,
      LetterIndexView letterIndexView, LinearLayout llTitle, LinearLayout llTop,
      RecyclerView recyclerView, EditText txtCode, View viewBaseLine, ImageView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.layoutContainer = layoutContainer;
    this.letterIndexView = letterIndexView;
    this.llTitle = llTitle;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.txtCode = txtCode;
    this.viewBaseLine = viewBaseLine;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static LoginDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the root to parent. False returns it detached, using parent only
    // for layout parameters.
    return ViewDataBinding.<LoginDialogCountryCodeBinding>inflateInternal(inflater, R.layout.login_dialog_country_code, parent, attachToParent, component);
  }

  @NonNull
  public static LoginDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root has no parent on return.
    return ViewDataBinding.<LoginDialogCountryCodeBinding>inflateInternal(inflater, R.layout.login_dialog_country_code, null, false, component);
  }

  public static LoginDialogCountryCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginDialogCountryCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of login_dialog_country_code.
    return (LoginDialogCountryCodeBinding)bind(component, view, R.layout.login_dialog_country_code);
  }
}
