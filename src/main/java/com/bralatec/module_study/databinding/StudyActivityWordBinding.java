/*
 * Declares non-null typed references to five views of the word layout: a tab layout, a view pager,
 * the top bar and two containers. It also provides static factories that inflate that layout or
 * bind to a view already inflated from it. The public overloads fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass R.layout.study_activity_word to
 * inflateInternal or bind. The protected constructor stores each view once.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityWordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fraTitleBar;

  @NonNull
  public final LinearLayoutCompat layoutContainer;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final FixedViewPager viewPager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Views arrive by position from a subclass, so the parameter order here fixes the order of its
   * casts.
   */
  protected StudyActivityWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fraTitleBar, LinearLayoutCompat layoutContainer, SlidingScaleTabLayout tabLayout,
      FixedViewPager viewPager, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.layoutContainer = layoutContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding that inflateInternal creates.
    return ViewDataBinding.<StudyActivityWordBinding>inflateInternal(inflater, R.layout.study_activity_word, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment leaves the root view detached and without layout params
    // from a container.
    return ViewDataBinding.<StudyActivityWordBinding>inflateInternal(inflater, R.layout.study_activity_word, null, false, component);
  }

  public static StudyActivityWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only if the view came from the word
    // layout.
    return (StudyActivityWordBinding)bind(component, view, R.layout.study_activity_word);
  }
}
