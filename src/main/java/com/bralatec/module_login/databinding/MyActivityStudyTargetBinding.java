/*
 * Gives typed access to the two views of the my_activity_study_target layout: a
 * CommonConfirmLayout button and a RecyclerView of targets. The inflate overloads without a
 * component argument add DataBindingUtil's default component and delegate. The deprecated
 * overloads call inflateInternal with R.layout.my_activity_study_target, and bind wraps an
 * existing view of that layout.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;

public abstract class MyActivityStudyTargetBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout btnOpen;

  @NonNull
  public final RecyclerView rvTarget;

  /**
   * Receives both views already found by a subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected MyActivityStudyTargetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonConfirmLayout btnOpen, RecyclerView rvTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.rvTarget = rvTarget;
  }

  @NonNull
  public static MyActivityStudyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityStudyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<MyActivityStudyTargetBinding>inflateInternal(inflater, R.layout.my_activity_study_target, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityStudyTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityStudyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, leaving placement to the caller.
    return ViewDataBinding.<MyActivityStudyTargetBinding>inflateInternal(inflater, R.layout.my_activity_study_target, null, false, component);
  }

  public static MyActivityStudyTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityStudyTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from my_activity_study_target.
    return (MyActivityStudyTargetBinding)bind(component, view, R.layout.my_activity_study_target);
  }
}
