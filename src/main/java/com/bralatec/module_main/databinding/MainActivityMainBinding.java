/*
 * Abstract binding for the main_activity_main layout, exposing a background container, a bottom
 * PageNavigationView and an InterceptViewPager. MainActivityMainBindingImpl fills these fields
 * from the views it maps by id. The static inflate and bind methods here return that subclass
 * through DataBinderMapperImpl.
 */
package com.bralatec.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.module_main.R;
import com.bralatec.module_main.widget.InterceptViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class MainActivityMainBinding extends ViewDataBinding {
  public final RConstraintLayout ivBottomBg;

  public final PageNavigationView navMainBottom;

  public final InterceptViewPager vpMainMain;

  /**
   * The subclass passes the three views in this order, taking them from binding slots 2, 3 and 1.
   */
  protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RConstraintLayout ivBottomBg, PageNavigationView navMainBottom,
      InterceptViewPager vpMainMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottomBg = ivBottomBg;
    this.navMainBottom = navMainBottom;
    this.vpMainMain = vpMainMain;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the component overload with the default component; root and attachToRoot keep
    // their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root is detached and has no layout parameters
    // from a parent.
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, null, false, component);
  }

  public static MainActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks that the view's tag is "layout/main_activity_main_0" before building the
    // subclass, so the cast matches.
    return (MainActivityMainBinding)bind(component, view, R.layout.main_activity_main);
  }
}
