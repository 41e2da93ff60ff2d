/*
 * Gives typed access to the views of the activity_music_select layout: a back button, a divider, a
 * header panel, a SlidingScaleTabLayout and a FixedViewPager. Callers get an instance in one of
 * two ways: they inflate the layout with one of the static inflate methods, or they attach to an
 * already inflated view with bind. Both routes end in ViewDataBinding, which builds or looks up
 * the view tree and passes the found views to the constructor.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.FixedViewPager;

public abstract class ActivityMusicSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout panelHeader;

  @NonNull
  public final SlidingScaleTabLayout tabTitle;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Each view field is final and set only here, so the references stay fixed for the life of the
   * binding. The binding component, root and _localFieldCount go unchanged to ViewDataBinding.
   */
  protected ActivityMusicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, View divider, RelativeLayout panelHeader, SlidingScaleTabLayout tabTitle,
      FixedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.divider = divider;
    this.panelHeader = panelHeader;
    this.tabTitle = tabTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared default DataBindingComponent from DataBindingUtil, so most callers never
    // need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMusicSelectBinding>inflateInternal(inflater, R.layout.activity_music_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag on, so the returned root has no parent layout params
    // until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMusicSelectBinding>inflateInternal(inflater, R.layout.activity_music_select, null, false, component);
  }

  public static ActivityMusicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMusicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view is expected to come from, and the
    // result is cast to this binding type.
    return (ActivityMusicSelectBinding)bind(component, view, R.layout.activity_music_select);
  }
}
