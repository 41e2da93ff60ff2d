/*
 * Declares typed handles for four views of the layout_auto_play_courses_v2 layout, plus static
 * factories that return them. The inflate overloads build a new view tree from that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that already exists. The forms
 * without a component fill in DataBindingUtil's default component and delegate to the overloads
 * that take one, which are marked deprecated. The four fields are final and set only by the
 * protected constructor, which a concrete subclass calls with views it found in the inflated tree.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.AutoTabLayout;
import com.bralatec.module_study.R;

public abstract class LayoutAutoPlayCoursesV2Binding extends ViewDataBinding {
  @NonNull
  public final MyViewPager2 courseViewpager;

  @NonNull
  public final LinearLayout labelsCourseClassifyContainer;

  @NonNull
  public final TextView tvFreeCoursesGainedStatus;

  @NonNull
  public final AutoTabLayout viewTabs;

  /**
   * Views arrive in alphabetical order of field name, not in layout order, so a subclass must
   * match each view to the parameter of the same name; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected LayoutAutoPlayCoursesV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MyViewPager2 courseViewpager, LinearLayout labelsCourseClassifyContainer,
      TextView tvFreeCoursesGainedStatus, AutoTabLayout viewTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseViewpager = courseViewpager;
    this.labelsCourseClassifyContainer = labelsCourseClassifyContainer;
    this.tvFreeCoursesGainedStatus = tvFreeCoursesGainedStatus;
    this.viewTabs = viewTabs;
  }

  @NonNull
  public static LayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is returned unattached, and a non-null root then only
    // supplies layout parameters for the new root view.
    return (LayoutAutoPlayCoursesV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_auto_play_courses_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPlayCoursesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the new root gets no layout parameters from a parent
    // and is never attached; the caller must add it to a hierarchy itself.
    return (LayoutAutoPlayCoursesV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_auto_play_courses_v2, null, false, component);
  }

  @NonNull
  public static LayoutAutoPlayCoursesV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPlayCoursesV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for an existing view under this layout id and casts the result to this
    // class.
    return (LayoutAutoPlayCoursesV2Binding)bind(component, view, R.layout.layout_auto_play_courses_v2);
  }
}
