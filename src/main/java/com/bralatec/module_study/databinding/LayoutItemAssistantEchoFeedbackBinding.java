/*
 * Typed access to the layout_item_assistant_echo_feedback layout, which holds two parallel groups
 * of views, failed and solved, each made of an RLinearLayout, an ImageView and a TextView. Callers
 * get an instance from the static inflate or bind factories. The non-deprecated factories supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The protected constructor stores the views a subclass has located
 * in six final fields, so each group can be reached directly.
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

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantEchoFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivActionFeedbackFailed;

  @NonNull
  public final ImageView ivActionFeedbackSolved;

  /**
   * The failed and solved containers have the same RLinearLayout type, so a swap between them
   * would not show up as a type error.
   */
  @NonNull
  public final RLinearLayout layoutActionFeedbackFailed;

  @NonNull
  public final RLinearLayout layoutActionFeedbackSolved;

  @NonNull
  public final TextView tvActionFeedbackFailed;

  @NonNull
  public final TextView tvActionFeedbackSolved;

  @NonNull
  public static LayoutItemAssistantEchoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantEchoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAssistantEchoFeedbackBinding>inflateInternal(inflater, R.layout.layout_item_assistant_echo_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantEchoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantEchoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller is responsible for placing the returned
    // root view.
    return ViewDataBinding.<LayoutItemAssistantEchoFeedbackBinding>inflateInternal(inflater, R.layout.layout_item_assistant_echo_feedback, null, false, component);
  }

  public static LayoutItemAssistantEchoFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantEchoFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is unchecked against the layout, so the view must come from
    // layout_item_assistant_echo_feedback.
    return (LayoutItemAssistantEchoFeedbackBinding)bind(component, view, R.layout.layout_item_assistant_echo_feedback);
  }

  /**
   * The parameters come in same-typed pairs, failed before solved. A subclass that swapped the two
   * arguments of a pair would still compile, so each argument must line up with its field name.
   */
  protected LayoutItemAssistantEchoFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionFeedbackFailed, ImageView ivActionFeedbackSolved,
      RLinearLayout layoutActionFeedbackFailed, RLinearLayout layoutActionFeedbackSolved,
      TextView tvActionFeedbackFailed, TextView tvActionFeedbackSolved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionFeedbackFailed = ivActionFeedbackFailed;
    this.ivActionFeedbackSolved = ivActionFeedbackSolved;
    this.layoutActionFeedbackFailed = layoutActionFeedbackFailed;
    this.layoutActionFeedbackSolved = layoutActionFeedbackSolved;
    this.tvActionFeedbackFailed = tvActionFeedbackFailed;
    this.tvActionFeedbackSolved = tvActionFeedbackSolved;
  }
}
