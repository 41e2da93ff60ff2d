/*
 * Gives typed access to the views of the study_dialog_word_task_addition layout: a close icon, a
 * title, three checkable rows inside a RadioGroupEx container, and a submit view. Instances come
 * from inflate, which creates the tree, or from bind, which wraps an existing one. Both paths
 * reach the protected constructor through the ViewDataBinding helpers.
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

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.CheckableLinearLayout;
import com.bralatec.lib_common.widget.RadioGroupEx;
import com.bralatec.module_study.R;

public abstract class StudyDialogWordTaskAdditionBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once in the constructor.
   */
  @NonNull
  public final ImageView ivTitleClose;

  @NonNull
  public final CheckableLinearLayout layoutTaskAddition10;

  @NonNull
  public final CheckableLinearLayout layoutTaskAddition15;

  @NonNull
  public final CheckableLinearLayout layoutTaskAddition5;

  @NonNull
  public final RadioGroupEx layoutTaskAdditionContainer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RTextView viewActionSubmit;

  /**
   * The order is alphabetical by field name, so the string ordering puts layoutTaskAddition10
   * before layoutTaskAddition15 and both before layoutTaskAddition5. The subclass must pass its
   * slots in that same order, not by number.
   */
  protected StudyDialogWordTaskAdditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleClose, CheckableLinearLayout layoutTaskAddition10,
      CheckableLinearLayout layoutTaskAddition15, CheckableLinearLayout layoutTaskAddition5,
      RadioGroupEx layoutTaskAdditionContainer, TextView txtTitle, RTextView viewActionSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleClose = ivTitleClose;
    this.layoutTaskAddition10 = layoutTaskAddition10;
    this.layoutTaskAddition15 = layoutTaskAddition15;
    this.layoutTaskAddition5 = layoutTaskAddition5;
    this.layoutTaskAdditionContainer = layoutTaskAdditionContainer;
    this.txtTitle = txtTitle;
    this.viewActionSubmit = viewActionSubmit;
  }

  @NonNull
  public static StudyDialogWordTaskAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWordTaskAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is created without a parent and left detached for the caller to place.
    return ViewDataBinding.<StudyDialogWordTaskAdditionBinding>inflateInternal(inflater, R.layout.study_dialog_word_task_addition, null, false, component);
  }

  @NonNull
  public static StudyDialogWordTaskAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyDialogWordTaskAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplying a non-null root with attachToRoot true adds the tree to root.
    return ViewDataBinding.<StudyDialogWordTaskAdditionBinding>inflateInternal(inflater, R.layout.study_dialog_word_task_addition, root, attachToRoot, component);
  }

  public static StudyDialogWordTaskAdditionBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyDialogWordTaskAdditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyDialogWordTaskAdditionBinding)bind(component, view, R.layout.study_dialog_word_task_addition);
  }
}
