/*
 * Gives typed access to the views of the dialog_points_task_success layout: a badge image, title,
 * subtitle and points text, an OK button and a Guideline. Callers get an instance in one of two
 * ways: inflating the layout through an inflate overload, or calling bind on a view that was
 * already inflated. Each overload without a component argument forwards to its sibling and
 * supplies DataBindingUtil's default component. The six final view fields are set once by the
 * constructor, which a subclass calls after locating and casting the views.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class DialogPointsTaskSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in this fixed parameter order. _localFieldCount is how many observable fields the
   * subclass watches.
   */
  protected DialogPointsTaskSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, Guideline guideline, ImageView ivBadge,
      TextView tvPoints, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.guideline = guideline;
    this.ivBadge = ivBadge;
    this.tvPoints = tvPoints;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPointsTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPointsTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this id. attachToRoot chooses between adding the
    // view to root and using root only for layout parameters.
    return ViewDataBinding.<DialogPointsTaskSuccessBinding>inflateInternal(inflater, R.layout.dialog_points_task_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPointsTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPointsTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and attachToRoot false returns the view unattached.
    return ViewDataBinding.<DialogPointsTaskSuccessBinding>inflateInternal(inflater, R.layout.dialog_points_task_success, null, false, component);
  }

  public static DialogPointsTaskSuccessBinding bind(@NonNull View view) {
    // Binds an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPointsTaskSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id identifies the layout the view is expected to come from, and the result is
    // cast to this type.
    return (DialogPointsTaskSuccessBinding)bind(component, view, R.layout.dialog_points_task_success);
  }
}
