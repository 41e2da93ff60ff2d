/*
 * Wraps the study_activity_word_plan_select_books layout, exposing its TabLayout, MyViewPager2 and
 * WidgetTopBar as final fields. An instance comes from inflate, which creates the views from the
 * layout, or from bind, which works on a view tree that already exists. Both paths end in a
 * ViewDataBinding call keyed on the same layout id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityWordPlanSelectBooksBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager2 viewPager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The fields are final, so the views cannot be swapped after construction; adding or removing a
   * view in the layout needs a matching parameter and field here.
   */
  protected StudyActivityWordPlanSelectBooksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, MyViewPager2 viewPager,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<StudyActivityWordPlanSelectBooksBinding>inflateInternal(inflater, R.layout.study_activity_word_plan_select_books, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordPlanSelectBooksBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the tree is detached and the root's own
    // layout parameters from the file are not applied.
    return ViewDataBinding.<StudyActivityWordPlanSelectBooksBinding>inflateInternal(inflater, R.layout.study_activity_word_plan_select_books, null, false, component);
  }

  public static StudyActivityWordPlanSelectBooksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWordPlanSelectBooksBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The view must be the root of study_activity_word_plan_select_books; the result is cast to
    // this type.
    return (StudyActivityWordPlanSelectBooksBinding)bind(component, view, R.layout.study_activity_word_plan_select_books);
  }
}
