/*
 * Abstract binding for the activity_flutter layout that exposes its FrameLayout with an id. Static
 * inflate and bind entry points return the concrete binding that the mapper builds for this
 * layout.
 */
package com.bralatec.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_main.R;

public abstract class ActivityFlutterBinding extends ViewDataBinding {
  /**
   * Holds the view found under this id in the inflated layout; being final, it stays tied to that
   * one view for the binding's lifetime.
   */
  public final FrameLayout flutterFragmentContainer;

  protected ActivityFlutterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flutterFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flutterFragmentContainer = flutterFragmentContainer;
  }

  @NonNull
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. Root supplies layout parameters and, when attachToRoot
    // is true, also receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlutterBinding>inflateInternal(inflater, R.layout.activity_flutter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is inflated detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivityFlutterBinding>inflateInternal(inflater, R.layout.activity_flutter, null, false, component);
  }

  public static ActivityFlutterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlutterBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the binder mapper, which throws IllegalArgumentException unless the view's tag
    // is "layout/activity_flutter_0". The cast matches because that mapper case builds
    // ActivityFlutterBindingImpl.
    return (ActivityFlutterBinding)bind(component, view, R.layout.activity_flutter);
  }
}
