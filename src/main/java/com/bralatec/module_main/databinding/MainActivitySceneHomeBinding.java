/*
 * Abstract binding for the main_activity_scene_home layout, exposing one FrameLayout with an id.
 * Its inflate overloads create the hierarchy and its bind overloads wrap an existing one. Both end
 * in MainActivitySceneHomeBindingImpl, built by DataBinderMapperImpl when the root tag is
 * "layout/main_activity_scene_home_0".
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

public abstract class MainActivitySceneHomeBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  protected MainActivitySceneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static MainActivitySceneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. Root gives layout parameters and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivitySceneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivitySceneHomeBinding>inflateInternal(inflater, R.layout.main_activity_scene_home, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivitySceneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivitySceneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<MainActivitySceneHomeBinding>inflateInternal(inflater, R.layout.main_activity_scene_home, null, false, component);
  }

  public static MainActivitySceneHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivitySceneHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag names another layout makes the mapper throw IllegalArgumentException
    // instead of returning a binding.
    return (MainActivitySceneHomeBinding)bind(component, view, R.layout.main_activity_scene_home);
  }
}
