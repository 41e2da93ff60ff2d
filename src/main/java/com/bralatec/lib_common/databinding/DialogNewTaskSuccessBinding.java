/*
 * Gives typed access to the five id-bearing views of the dialog_new_task_success layout: two
 * RTextViews, an ImageView and two TextViews. The static inflate methods create the layout, and
 * bind wraps an existing root. Every path ends in the base ViewDataBinding, which instantiates the
 * concrete subclass and assigns each final field once in the protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class DialogNewTaskSuccessBinding extends ViewDataBinding {
  @NonNull
  public final RTextView buttonExchange;

  @NonNull
  public final ImageView buttonTaskClose;

  @NonNull
  public final RTextView buttonViewTask;

  @NonNull
  public final TextView tvTaskMessage;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * _localFieldCount is the number of observable fields the base class will track for rebinding.
   */
  protected DialogNewTaskSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView buttonExchange, ImageView buttonTaskClose, RTextView buttonViewTask,
      TextView tvTaskMessage, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonExchange = buttonExchange;
    this.buttonTaskClose = buttonTaskClose;
    this.buttonViewTask = buttonViewTask;
    this.tvTaskMessage = tvTaskMessage;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * Default-component form. With attachToRoot false, root only supplies layout parameters and the
   * caller must attach the view.
   */
  @NonNull
  public static DialogNewTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dialog_new_task_success through inflateInternal with the given component in place of
   * the default one.
   */
  @Deprecated
  @NonNull
  public static DialogNewTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewTaskSuccessBinding>inflateInternal(inflater, R.layout.dialog_new_task_success, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root is not added to any container.
   */
  @NonNull
  public static DialogNewTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewTaskSuccessBinding>inflateInternal(inflater, R.layout.dialog_new_task_success, null, false, component);
  }

  /**
   * The view should be the root of a dialog_new_task_success tree; the cast relies on the base
   * class returning the binding for that layout id.
   */
  @NonNull
  public static DialogNewTaskSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewTaskSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewTaskSuccessBinding)bind(component, view, R.layout.dialog_new_task_success);
  }
}
