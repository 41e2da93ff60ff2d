/*
 * Gives typed access to the five id-bearing views of the dialog_course_cart_hint layout: two
 * TextViews, two RTextViews and an ImageView. The static inflate methods create the layout, and
 * bind wraps a root that already exists. Both go through the base ViewDataBinding, which
 * instantiates the concrete subclass and sets each final field once in the protected constructor.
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

public abstract class DialogCourseCartHintBinding extends ViewDataBinding {
  @NonNull
  public final RTextView buttonActionCancel;

  @NonNull
  public final RTextView buttonActionConfirm;

  @NonNull
  public final ImageView buttonTaskClose;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to watch; the subclass for
   * this layout passes 0, so nothing here triggers a rebind by itself.
   */
  protected DialogCourseCartHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView buttonActionCancel, RTextView buttonActionConfirm,
      ImageView buttonTaskClose, TextView tvDialogMessage, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonActionCancel = buttonActionCancel;
    this.buttonActionConfirm = buttonActionConfirm;
    this.buttonTaskClose = buttonTaskClose;
    this.tvDialogMessage = tvDialogMessage;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the inflated root becomes a
   * child of root; with false, root only provides layout parameters.
   */
  @NonNull
  public static DialogCourseCartHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation, with the given component used in place of the default.
   */
  @Deprecated
  @NonNull
  public static DialogCourseCartHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCourseCartHintBinding>inflateInternal(inflater, R.layout.dialog_course_cart_hint, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static DialogCourseCartHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCourseCartHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCourseCartHintBinding>inflateInternal(inflater, R.layout.dialog_course_cart_hint, null, false, component);
  }

  /**
   * The view should be the root of a dialog_course_cart_hint tree, because the cast assumes the
   * base class returns the binding for that layout.
   */
  @NonNull
  public static DialogCourseCartHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCourseCartHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCourseCartHintBinding)bind(component, view, R.layout.dialog_course_cart_hint);
  }
}
