/*
 * Gives typed access to the three id'd views of the study_activity_select_books layout: a top bar,
 * a TabLayout and a MyViewPager2. Instances come from inflate, which builds a fresh tree, or from
 * bind, which wraps a tree already inflated from this layout. Overloads without a component fill
 * in DataBindingUtil's default and delegate to a fuller one. A concrete subclass passes the views
 * to the constructor, and the final fields keep them for the life of the binding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivitySelectBooksBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager2 viewPager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * _localFieldCount goes to the base class to size its tracking of observable fields. The views
   * arrive already found in the inflated tree.
   */
  protected StudyActivitySelectBooksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, MyViewPager2 viewPager,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivitySelectBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to an overload that inflates with no parent and no attach, so the caller must place
    // the returned root in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudyActivitySelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no parent to act on. The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivitySelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StudyActivitySelectBooksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_select_books, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivitySelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StudyActivitySelectBooksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_select_books, null, false, component);
  }

  @NonNull
  public static StudyActivitySelectBooksBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from study_activity_select_books, because the views
    // are found by that layout's ids.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static StudyActivitySelectBooksBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivitySelectBooksBinding)bind(component, view, R.layout.study_activity_select_books);
  }
}
