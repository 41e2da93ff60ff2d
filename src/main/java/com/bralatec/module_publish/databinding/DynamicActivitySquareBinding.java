/*
 * Holds the two views of the square screen, a container frame and the common top bar, and creates
 * the binding either by inflating R.layout.dynamic_activity_square or by binding to a root view
 * that is already inflated. Both paths lead to the same final, non-null fields.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_publish.R;

public abstract class DynamicActivitySquareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The subclass passes the frame first and the top bar second. The fields are assigned once,
   * here.
   */
  protected DynamicActivitySquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static DynamicActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null. Otherwise the inflated view comes
    // back detached.
    return ViewDataBinding.<DynamicActivitySquareBinding>inflateInternal(inflater, R.layout.dynamic_activity_square, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicActivitySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent, so the top view's layout params are not resolved
    // against any container.
    return ViewDataBinding.<DynamicActivitySquareBinding>inflateInternal(inflater, R.layout.dynamic_activity_square, null, false, component);
  }

  public static DynamicActivitySquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicActivitySquareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated. The cast assumes that the view's
    // layout is dynamic_activity_square.
    return (DynamicActivitySquareBinding)bind(component, view, R.layout.dynamic_activity_square);
  }
}
