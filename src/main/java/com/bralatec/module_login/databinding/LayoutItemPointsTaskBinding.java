/*
 * Holds references to the action button, image, name text and description text of one points-task
 * list item. It produces the object by inflating layout_item_points_task or by binding a view that
 * was inflated from it. Overloads lacking a component supply DataBindingUtil's default component
 * and call the deprecated versions. Those versions give the layout id to ViewDataBinding, which
 * constructs the binding. The abstract class is instantiated only through subclasses.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class LayoutItemPointsTaskBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnPointsTaskAction;

  @NonNull
  public final RImageView ivPointsTaskImage;

  @NonNull
  public final TextView tvPointsTaskDesc;

  @NonNull
  public final TextView tvPointsTaskName;

  /**
   * The fields are final, so a binding never switches to another view tree. Parameters arrive in
   * the order button, image, description, name, and callers must keep that order.
   */
  protected LayoutItemPointsTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnPointsTaskAction, RImageView ivPointsTaskImage, TextView tvPointsTaskDesc,
      TextView tvPointsTaskName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPointsTaskAction = btnPointsTaskAction;
    this.ivPointsTaskImage = ivPointsTaskImage;
    this.tvPointsTaskDesc = tvPointsTaskDesc;
    this.tvPointsTaskName = tvPointsTaskName;
  }

  /**
   * Passing attachToRoot true with a non-null root adds the inflated item to root. Otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static LayoutItemPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPointsTaskBinding>inflateInternal(inflater, R.layout.layout_item_points_task, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller places the root view.
   */
  @NonNull
  public static LayoutItemPointsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPointsTaskBinding>inflateInternal(inflater, R.layout.layout_item_points_task, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_item_points_task, passing that layout id together
   * with the view.
   */
  public static LayoutItemPointsTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemPointsTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that bind produces a binding of this type for this layout id.
    return (LayoutItemPointsTaskBinding)bind(component, view, R.layout.layout_item_points_task);
  }
}
