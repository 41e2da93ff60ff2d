/*
 * Gives callers typed references to the views of the my_activity_school layout: a top bar and five
 * LayoutTipsContentView rows named schoolType, schoolName, department, major and schoolTime. The
 * inflate overloads create a fresh view tree from the layout, and bind wraps a tree that is
 * already inflated. The short forms supply DataBindingUtil's default component and forward to the
 * forms that take one. A concrete subclass maps the tree and feeds the found views to the
 * constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;

public abstract class MyActivitySchoolBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTipsContentView department;

  @NonNull
  public final LayoutTipsContentView major;

  @NonNull
  public final LayoutTipsContentView schoolName;

  @NonNull
  public final LayoutTipsContentView schoolTime;

  @NonNull
  public final LayoutTipsContentView schoolType;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Arguments arrive in alphabetical field order, not layout order, and each is kept in a final
   * field. _localFieldCount tells the base class how many observed fields to track.
   */
  protected MyActivitySchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTipsContentView department, LayoutTipsContentView major,
      LayoutTipsContentView schoolName, LayoutTipsContentView schoolTime,
      LayoutTipsContentView schoolType, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.department = department;
    this.major = major;
    this.schoolName = schoolName;
    this.schoolTime = schoolTime;
    this.schoolType = schoolType;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivitySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root still supplies layout parameters for the
    // inflated top view.
    return ViewDataBinding.<MyActivitySchoolBinding>inflateInternal(inflater, R.layout.my_activity_school, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching it, leaving placement of getRoot() to the
    // caller.
    return ViewDataBinding.<MyActivitySchoolBinding>inflateInternal(inflater, R.layout.my_activity_school, null, false, component);
  }

  public static MyActivitySchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitySchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree whose root came from my_activity_school. The layout id selects the
    // matching binding class before the cast.
    return (MyActivitySchoolBinding)bind(component, view, R.layout.my_activity_school);
  }
}
