/*
 * Gives typed access to three views of the my_dialog_free_tuition_courses layout, and either
 * inflates that layout or binds to an existing view from it. The inflate overloads reach
 * ViewDataBinding.inflateInternal, and the bind overloads reach ViewDataBinding.bind. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 * MyDialogFreeTuitionCoursesBindingImpl builds the concrete instance and hands its views to the
 * protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class MyDialogFreeTuitionCoursesBinding extends ViewDataBinding {
  /**
   * This field is an RTextView from the com.ruffian widget library, while the other two fields are
   * plain ImageViews.
   */
  @NonNull
  public final RTextView btnActionGo;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView ivImage;

  /**
   * Arguments follow field order. MyDialogFreeTuitionCoursesBindingImpl passes bindings[2], [3]
   * and [1], which matches the slots it assigns to btn_action_go, btn_cancel and iv_image.
   */
  protected MyDialogFreeTuitionCoursesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnActionGo, ImageView btnCancel, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionGo = btnActionGo;
    this.btnCancel = btnCancel;
    this.ivImage = ivImage;
  }

  /**
   * root gives layout parameters to the inflated tree, and attachToRoot decides whether the tree
   * is also added to root.
   */
  @NonNull
  public static MyDialogFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDialogFreeTuitionCoursesBinding>inflateInternal(inflater, R.layout.my_dialog_free_tuition_courses, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller places the returned root view
   * itself.
   */
  @NonNull
  public static MyDialogFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogFreeTuitionCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDialogFreeTuitionCoursesBinding>inflateInternal(inflater, R.layout.my_dialog_free_tuition_courses, null, false, component);
  }

  /**
   * Expects a view from my_dialog_free_tuition_courses, because the returned binding is cast to
   * this type.
   */
  public static MyDialogFreeTuitionCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogFreeTuitionCoursesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MyDialogFreeTuitionCoursesBinding)bind(component, view, R.layout.my_dialog_free_tuition_courses);
  }
}
