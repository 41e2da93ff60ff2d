/*
 * Gives typed, final access to the eight views of the list_item_assistant_course layout, with
 * static helpers to inflate it or attach it to an existing view. Calls without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those
 * overloads pass this layout's id to ViewDataBinding's inflateInternal or bind. The protected
 * constructor stores the views that a subclass resolves, and they stay fixed for the life of the
 * binding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

public abstract class ListItemAssistantCourseBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivCourseCover;

  /**
   * Declared as a TextView, so text setters apply to it.
   */
  @NonNull
  public final TextView ivCourseName;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final RConstraintLayout layoutCourseContainer;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Parameters follow the alphabetical field order, and a subclass must pass each view in that
   * slot. Five are TextViews, so two swapped ones would still compile.
   */
  protected ListItemAssistantCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivCourseCover, TextView ivCourseName, ImageView ivHour,
      RConstraintLayout layoutCourseContainer, TextView tvHour, TextView tvNumber,
      TextView tvOriginalPrice, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseCover = ivCourseCover;
    this.ivCourseName = ivCourseName;
    this.ivHour = ivHour;
    this.layoutCourseContainer = layoutCourseContainer;
    this.tvHour = tvHour;
    this.tvNumber = tvNumber;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ListItemAssistantCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout params but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAssistantCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAssistantCourseBinding>inflateInternal(inflater, R.layout.list_item_assistant_course, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAssistantCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAssistantCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned view gets no parent layout params.
    return ViewDataBinding.<ListItemAssistantCourseBinding>inflateInternal(inflater, R.layout.list_item_assistant_course, null, false, component);
  }

  public static ListItemAssistantCourseBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAssistantCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ListItemAssistantCourseBinding)bind(component, view, R.layout.list_item_assistant_course);
  }
}
