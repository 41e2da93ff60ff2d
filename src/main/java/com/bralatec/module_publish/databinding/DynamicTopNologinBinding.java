/*
 * Exposes the three views of the dynamic_top_nologin layout as final fields. It also provides
 * factories that inflate the layout or bind a view already inflated from it. Each factory routes
 * through ViewDataBinding's inflateInternal or bind with R.layout.dynamic_top_nologin, which
 * builds the concrete subclass, and that subclass fills the fields through the protected
 * constructor.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_publish.R;

/**
 * Abstract, with a protected constructor, so instances come from the factories or a subclass.
 */
public abstract class DynamicTopNologinBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnLogin;

  @NonNull
  public final ConstraintLayout layoutNoligin;

  @NonNull
  public final TextView temp1;

  /**
   * Views are stored exactly as passed, in parameter order; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected DynamicTopNologinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnLogin, ConstraintLayout layoutNoligin, TextView temp1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.layoutNoligin = layoutNoligin;
    this.temp1 = temp1;
  }

  @NonNull
  public static DynamicTopNologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopNologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters for the inflated root; attachToRoot decides whether the
    // view is also added to it.
    return ViewDataBinding.<DynamicTopNologinBinding>inflateInternal(inflater, R.layout.dynamic_top_nologin, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicTopNologinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopNologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null root with attachToRoot set to false.
    return ViewDataBinding.<DynamicTopNologinBinding>inflateInternal(inflater, R.layout.dynamic_top_nologin, null, false, component);
  }

  public static DynamicTopNologinBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicTopNologinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dynamic_top_nologin, because that layout ID decides which binding
    // class is created.
    return (DynamicTopNologinBinding)bind(component, view, R.layout.dynamic_top_nologin);
  }
}
